/*
 * Lists sub-topic names and, on a tap, opens SubTopicLecturesActivity with only the lectures of
 * that sub-topic. The full lecture list is filtered at click time, so each tap rebuilds the list
 * from whatever lectures holds then.
 */
package com.renverix.student.course

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R
import com.renverix.student.models.LectureModel

/**
 * free becomes the price extra, and courseName is passed on unchanged, even when it is null.
 */
class SubTopicsAdapter(
    private val context: Context,
    private val subTopics: ArrayList<String>,
    private val lectures: ArrayList<LectureModel>,
    private val free: Boolean,
    private val courseName: String?
) : RecyclerView.Adapter<SubTopicViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTopicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_lecture_topic_row, parent, false
        )
        return SubTopicViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return subTopics.size
    }

    override fun onBindViewHolder(holder: SubTopicViewHolder, position: Int) {
        holder.subTopic.text = subTopics[position]
        // The filter keeps lectures whose subTopic equals the row text exactly. For lectures with
        // sub-topics A, B, A, tapping A sends the first and third in their original order, and a
        // lecture with a null subTopic never matches.
        holder.subTopic.setOnClickListener {

            val lecturesList = ArrayList<LectureModel>()
            for (lecture in lectures) {
                if (lecture.subTopic == subTopics[position]) {
                    lecturesList.add(
                        lecture
                    )
                }
            }

            context.startActivity(
                Intent(context, SubTopicLecturesActivity::class.java)
                    .putExtra("topic", subTopics[position])
                    .putParcelableArrayListExtra(
                        "lectures",
                        lecturesList
                    )
                    // The target reads the price, and shows the Demo label only where it is not "0".
                    .putExtra("price", if (free) "0" else null)
                    .putExtra("courseName", courseName)
            )
        }
    }
}
