/*
 * Holds the title, position text and row layout views of one note list row, looked up once so an
 * adapter can bind them without searching again.
 */
package com.renverix.student.notes

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

	val noteTitle: TextView = view.findViewById(R.id.tv_note_title)
	val notePosition: TextView = view.findViewById(R.id.tv_note_position)
	val noteRow: LinearLayout = view.findViewById(R.id.ll_notes_row)

}
