/*
 * RecyclerView adapter for the dashboard with one row per CourseList. Each row shows the category
 * title, a horizontal nested list of that category's courses, and a view-all button that opens
 * CategoryCoursesActivity with those courses.
 */
package com.renverix.student.main

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R
import com.renverix.student.course.CategoryCoursesActivity
import com.renverix.student.models.CourseList

class DashboardAdapter(private val fragment: DashboardFragment, private val courseList: List<CourseList>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_ROW = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DashboardRowViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_dashboard_row,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = courseList.size

    override fun getItemViewType(position: Int): Int {
        // There is only one row type, so the when in onBindViewHolder matches
        // DashboardRowViewHolder for every position.
        return TYPE_ROW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DashboardRowViewHolder -> {
                holder.category.text = courseList[position].category?.title
                // A fresh layout manager and nested adapter are set on every bind, because a
                // recycled holder may still hold another row's list.
                holder.coursesRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
                holder.coursesRecyclerView.adapter = courseList[position].courses?.let {
                    // A row with courses must have a category title, or the !! throws; a row with
                    // null courses gets a null nested adapter and shows nothing.
                    DashboardRowAdapter(fragment.requireContext(), courseList[position].category?.title!!,
                        it
                    )
                }
                holder.viewAll.setOnClickListener {
                    courseList[position].courses.let {
                        // A null or empty course list makes the button do nothing; otherwise the
                        // courses are copied into an ArrayList so they can go in as a parcelable
                        // extra.
                        if (it.isNullOrEmpty()) return@setOnClickListener
                        fragment.startActivity(
                            Intent(fragment.requireContext(), CategoryCoursesActivity::class.java)
                                .putParcelableArrayListExtra("courses", ArrayList(it))
                                .putExtra("category", courseList[position].category?.title)
                        )
                    }
                }
            }
        }
    }
}
