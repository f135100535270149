/*
 * Holds one course row's title, teacher, logo and card views, looked up once per inflated row so
 * that CoursesAdapter's bind calls avoid repeated findViewById lookups.
 */
package com.renverix.student.course

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class CoursesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val courseTitle: TextView = itemView.findViewById(R.id.tv_course_title)
    val courseTeacher: TextView = itemView.findViewById(R.id.tv_course_teacher)
    val courseLogo: ImageView = itemView.findViewById(R.id.iv_course_logo)
    val courseCard: CardView = itemView.findViewById(R.id.cv_course_card)
}
