/*
 * Holds the views of one category row: the nested course list, the category title and the view-all
 * button, found once at construction.
 */
package com.renverix.student.main

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class DashboardRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val coursesRecyclerView: RecyclerView =
        itemView.findViewById(R.id.rv_category_courses)
    val category: TextView = itemView.findViewById(R.id.tv_category)
    val viewAll: Button = itemView.findViewById(R.id.bt_view_all)
}
