/*
 * Finds the title, logo, teacher and card views once when the holder is created, so each bind can
 * set them directly without searching the row again.
 */
package com.renverix.student.main.myContent

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R

class MyContentCoursesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val courseTitle: TextView = itemView.findViewById(R.id.tv_course_title)
    val courseLogo: ImageView = itemView.findViewById(R.id.iv_course_logo)
    val courseTeacher: TextView = itemView.findViewById(R.id.tv_course_teacher)
    val courseCard: CardView = itemView.findViewById(R.id.cv_course_card)
}
