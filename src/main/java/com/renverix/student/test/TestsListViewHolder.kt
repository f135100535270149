/*
 * Looks up the views of one test row once, when the holder is created, so TestsListAdapter can
 * fill the name, time limit, question count, attempted status and lock icon on each bind without
 * searching the layout again.
 */
package com.renverix.student.test

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class TestsListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val testName: TextView = itemView.findViewById(R.id.tv_test_name)
    val testTimeLimit: TextView = itemView.findViewById(R.id.tv_test_time_limit)
    val numQuestions: TextView = itemView.findViewById(R.id.tv_num_questions)
    val testAttempted: TextView = itemView.findViewById(R.id.tv_attempted)
    val testCard: LinearLayout = itemView.findViewById(R.id.ll_test_row)
    val locked: ImageView = itemView.findViewById(R.id.iv_locked)

}
