/*
 * Lists topic names. On a tap, it collects the notes whose topic equals that name and opens
 * NotesTopicActivity with them, so that screen only sees one topic's notes.
 */
package com.renverix.student.notes

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R
import com.renverix.student.models.NoteViewModel

class NotesTopicAdapter(private val context: Context, private val notes: ArrayList<NoteViewModel>,
        private val topics: ArrayList<String>): RecyclerView.Adapter<NotesTopicViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesTopicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_lecture_topic_row,
            parent, false)
        return NotesTopicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(holder: NotesTopicViewHolder, position: Int) {
        holder.topic.text = topics[position]
        holder.topic.setOnClickListener {
            // The list is filtered from the full list on each tap; a topic with no matching note
            // still opens the screen with an empty list.
            val notesList = ArrayList<NoteViewModel>()
            for (note in notes) {
                if (note.topic == topics[position]) {
                    notesList.add(note)
                }
            }

            // The "notes" and "topic" keys must match the ones NotesTopicActivity reads.
            context.startActivity(Intent(context, NotesTopicActivity::class.java)
                .putExtra("notes", notesList)
                .putExtra("topic", topics[position]))
        }
    }
}
