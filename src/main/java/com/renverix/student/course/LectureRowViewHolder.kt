/*
 * Holds the views of one lecture row, found once when the row is created so that
 * TopicLecturesAdapter can fill them on each bind without searching the layout again.
 */
package com.renverix.student.course

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class LectureRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val lectureCard: CardView = itemView.findViewById(R.id.cv_lecture_card)
    val lectureTitle: TextView = itemView.findViewById(R.id.tv_lecture_title)
    val lectureTeacher: TextView = itemView.findViewById(R.id.tv_lecture_teacher)
    val lectureDate: TextView = itemView.findViewById(R.id.tv_lecture_timestamp)
    val lectureThumb: ImageView = itemView.findViewById(R.id.iv_lecture_thumb)
    /**
     * live and demo are badges that the adapter shows or hides for each lecture, using VISIBLE and
     * GONE.
     */
    val live: TextView = itemView.findViewById(R.id.tv_live)
    val demo: TextView = itemView.findViewById(R.id.tv_demo)
}
