/*
 * Turns sub-topic names into tappable rows. The note list passed in is kept whole and filtered
 * only when a row is tapped, so each tap rebuilds its matching list.
 */
package com.renverix.student.notes

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R
import com.renverix.student.models.NoteViewModel

/**
 * One row per sub-topic. Tapping a row opens NotesSubTopicActivity with only that sub-topic's notes.
 */
class NotesSubTopicAdapter(private val context: Context, private val notes: ArrayList<NoteViewModel>,
                           private val subTopics: ArrayList<String>):
    RecyclerView.Adapter<NotesTopicViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesTopicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_lecture_topic_row,
            parent, false)
        return NotesTopicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return subTopics.size
    }

    override fun onBindViewHolder(holder: NotesTopicViewHolder, position: Int) {
        holder.topic.text = subTopics[position]
        holder.topic.setOnClickListener {
            // Matching is an exact string match on subTopic. For example, notes with sub-topics A,
            // B, A give two notes for a tap on A, kept in their original order.
            val notesList = ArrayList<NoteViewModel>()
            for (note in notes) {
                if (note.subTopic == subTopics[position]) {
                    notesList.add(note)
                }
            }

            // The list travels as parcelable extras, so the new activity gets its own copies.
            // context must be able to start activities, which NotesTopicActivity ensures by
            // passing itself.
            context.startActivity(Intent(context, NotesSubTopicActivity::class.java)
                .putExtra("notes", notesList)
                .putExtra("topic", subTopics[position]))
        }
    }
}
