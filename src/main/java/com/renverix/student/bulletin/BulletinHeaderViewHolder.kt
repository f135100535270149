/*
 * Holds a course title label and a new-bulletin card for a header row; only the lookups by id
 * happen here, with no binding.
 */
package com.renverix.student.bulletin

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R

class BulletinHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bulletinCourse: TextView = itemView.findViewById(R.id.tv_course_title)
    val newBulletin: CardView = itemView.findViewById(R.id.cv_new_bulletin)
}
