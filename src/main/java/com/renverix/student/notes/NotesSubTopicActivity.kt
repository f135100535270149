/*
 * Shows the notes of one sub-topic, reading the title and the note list from the extras that
 * NotesSubTopicAdapter puts in, and hands the list to SubTopicNotesAdapter.
 */
package com.renverix.student.notes

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R
import com.renverix.student.models.NoteViewModel

class NotesSubTopicActivity: AppCompatActivity() {

    /**
     * This stays null when the intent has no notes, which onDestroy checks before calling
     * unregister.
     */
    private var adapter: SubTopicNotesAdapter?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes_sub_topic)
        setSupportActionBar(findViewById(R.id.tl_sub))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("topic") ?: ""

        // This is null only when the extra is absent; an empty list still builds an empty adapter.
        val notes = intent.getParcelableArrayListExtra<NoteViewModel>("notes")
        if (notes != null) {
            adapter = SubTopicNotesAdapter(this, notes)
            findViewById<RecyclerView>(R.id.rv_notes).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_notes).adapter = adapter
        } else {
            Toast.makeText(this, "No notes found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // finish closes this screen and returns to the one that started it.
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        adapter?.unregister()
        super.onDestroy()
    }
}
