/*
 * Binds each LectureModel to a card showing title, teacher, a YouTube thumbnail, date and time,
 * and an optional Live or Demo badge, and passes taps to the LectureInteractionListener. The
 * course price given at construction only affects whether the Demo badge appears.
 */
package com.renverix.student.course.lecturesVideos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R
import com.renverix.student.base.gone
import com.renverix.student.base.visible
import com.renverix.student.models.LectureModel
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat

class LecturesAllVideoAdapter(private val horizontalList: List<LectureModel>, private val price: String?, private val lectureInteractionListener: LectureInteractionListener) : RecyclerView.Adapter<LecturesAllVideoAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var tvType: TextView = view.findViewById(R.id.tvType)
        var tvSubtitle: TextView = view.findViewById(R.id.tvSubtitle)
        var imgThumb: ImageView = view.findViewById(R.id.imgThumb)
        var tvDate: TextView = view.findViewById(R.id.tvDate)
        var container: CardView = view.findViewById(R.id.container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lectures_all_video_layout, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model: LectureModel = horizontalList[position]
        holder.tvTitle.text = model.title
        holder.tvSubtitle.text = model.teacher
        // Treats model.url as a YouTube video id and loads that video's default thumbnail image.
        Picasso.get().load("https://img.youtube.com/vi/" + model.url + "/default.jpg").into(holder.imgThumb)
        // Combines the locale's default date format with a 12-hour time, so a 14:05 timestamp ends
        // in ", 02:05 PM" in an English locale.
        holder.tvDate.text = SimpleDateFormat.getDateInstance().format(model.timestamp)  + ", " + SimpleDateFormat("hh:mm aa").format(model.timestamp)

        // typeTaken makes Live win over Demo, so a lecture with live and free both set to 1 shows
        // only Live.
        var typeTaken = false
        if (model.live == 1) {
            holder.tvType.visible()
            holder.tvType.text = "Live"
            typeTaken = true
            holder.tvType.setBackgroundColor(holder.tvType.context.resources.getColor(R.color.colorPrimary))
        }
        // Demo needs a price other than "0"; a null price also passes, since null is not equal to
        // "0".
        if (model.free == 1 && !typeTaken && price!="0") {
            holder.tvType.visible()
            holder.tvType.text = "Demo"
            typeTaken = true
        }

        // Hiding the badge here matters because a recycled holder may still show a badge from an
        // earlier row.
        if (!typeTaken) {
            holder.tvType.gone()
        }

        holder.container.setOnClickListener {
            lectureInteractionListener.onLectureClicked(model)
        }
    }

    override fun getItemCount(): Int {
        return horizontalList.size
    }

    interface LectureInteractionListener {
        fun onLectureClicked(lecture: LectureModel)
    }
}
