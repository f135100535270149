/*
 * Binds lectures to rows of layout_lecture_row and opens YouTubeActivity when a row's card is
 * tapped. Each bind sets the title, teacher, live and demo badges, a formatted date and a
 * thumbnail loaded with Picasso.
 */
package com.renverix.student.course

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R
import com.renverix.student.models.LectureModel
import com.renverix.student.youtube.YouTubeActivity
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat

class TopicLecturesAdapter(
    private val context: Context,
    private val lectures: ArrayList<LectureModel>,
    private val free: Boolean,
    private val courseName: String
) : RecyclerView.Adapter<LectureRowViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LectureRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_lecture_row, parent, false
        )
        return LectureRowViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return lectures.size
    }

    override fun onBindViewHolder(holder: LectureRowViewHolder, position: Int) {
        holder.lectureTitle.text = lectures[position].title
        holder.lectureTeacher.text = lectures[position].teacher
        holder.live.visibility = if (lectures[position].live == 1) View.VISIBLE else View.GONE
        // The Demo badge shows only when the lecture's free field is 1 and the adapter was not
        // built as free, so a free course shows no Demo badges.
        holder.demo.visibility = if (lectures[position].free != 1 || free) View.GONE else View.VISIBLE
        // Joins the locale's default date format with a 12-hour time, so a lecture at 15:07 gets a
        // suffix such as 03:07 PM.
        val formattedDate =
            SimpleDateFormat.getDateInstance().format(lectures[position].timestamp) + ", " +
                    SimpleDateFormat("hh:mm aa").format(lectures[position].timestamp)

        holder.lectureDate.text = formattedDate

        // The lecture's url field is inserted as one path segment of the YouTube thumbnail
        // address.
        Picasso.get().load("https://img.youtube.com/vi/" + lectures[position].url + "/default.jpg")
            .into(holder.lectureThumb)

        // position is captured when the row is bound, and the click reads lectures at that index.
        holder.lectureCard.setOnClickListener {
            context.startActivity(
                Intent(context, YouTubeActivity::class.java)
                    .putExtra("cdnUrl", lectures[position].cdnUrl)
                    .putExtra("url", lectures[position].url)
                    .putExtra("title", lectures[position].title)
                    .putExtra("lectureId", lectures[position].id)
                    .putExtra("courseName", courseName)
            )
        }
    }
}
