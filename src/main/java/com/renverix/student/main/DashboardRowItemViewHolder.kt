/*
 * Holds the card, logo and title views of one course item, found once at construction so
 * DashboardRowAdapter can bind without looking them up again.
 */
package com.renverix.student.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class DashboardRowItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val courseCard: CardView = itemView.findViewById(R.id.cv_course_card)
    val courseLogo: ImageView = itemView.findViewById(R.id.iv_course_logo)
    val courseTitle: TextView = itemView.findViewById(R.id.tv_course_name)
}
