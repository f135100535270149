/*
 * Keeps the single text view of a sub-topic row, which SubTopicsAdapter fills and makes clickable.
 */
package com.renverix.student.course

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class SubTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val subTopic: TextView = itemView.findViewById(R.id.tv_topic)
}
