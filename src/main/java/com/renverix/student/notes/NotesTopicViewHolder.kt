/*
 * Holds a row's topic label, looked up once per holder so each bind reuses it.
 */
package com.renverix.student.notes

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R

class NotesTopicViewHolder(itemView: View):
    RecyclerView.ViewHolder(itemView) {

    val topic: TextView = itemView.findViewById(R.id.tv_topic)
}
