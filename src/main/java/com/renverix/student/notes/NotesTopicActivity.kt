/*
 * Shows one topic's notes in two views, each in its own RecyclerView: the full list and a list of
 * the distinct sub-topics. Two text tabs switch which view is visible and which tab is
 * highlighted. The notes and title come from the extras that NotesTopicAdapter sets, and the
 * sub-topic names are derived once in onCreate. The full list starts visible, and onDestroy
 * unregisters the notes adapter only if it was created.
 */
package com.renverix.student.notes

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R
import com.renverix.student.models.NoteViewModel

class NotesTopicActivity: AppCompatActivity() {

    /**
     * This is set only when notes are present, hence the isInitialized check in onDestroy.
     */
    private lateinit var adapter: TopicNotesAdapter
    private lateinit var subTopicsAdapter: NotesSubTopicAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes_topic)

        setSupportActionBar(findViewById(R.id.tl_sub))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("topic") ?: ""

        val notes = intent.getParcelableArrayListExtra<NoteViewModel>("notes")
        if (notes != null) {
            // Builds the distinct sub-topics in first-seen order, with null counted as an empty
            // name. For example, A, null, A, B gives A, empty, B.
            val allSubTopics = ArrayList<String>()
            for (note in notes) {
                if (!allSubTopics.contains(note.subTopic ?: "")) {
                    allSubTopics.add(note.subTopic ?: "")
                }
            }

            adapter = TopicNotesAdapter(this, notes)
            findViewById<RecyclerView>(R.id.rv_notes).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_notes).adapter = adapter
            // It gets the full note list so that each tapped sub-topic can filter it.
            subTopicsAdapter = NotesSubTopicAdapter(this, notes, allSubTopics)
            findViewById<RecyclerView>(R.id.rv_sub_topics).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_sub_topics).adapter = subTopicsAdapter
            // Sets the starting tab state: the full list is shown and its tab highlighted.
            setAllNotes()

            findViewById<TextView>(R.id.tv_all_lectures).setOnClickListener {
                setAllNotes()
            }

            findViewById<TextView>(R.id.tv_topics).setOnClickListener {
                setSubTopics()
            }

        } else {
            Toast.makeText(this, "No notes found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setAllNotes() {
        // getColor with a theme exists from API 23; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<TextView>(R.id.tv_topics).setTextColor(resources.getColor(android.R.color.darker_gray,
            theme))
            findViewById<TextView>(R.id.tv_all_lectures).setTextColor(resources.getColor(
                R.color.colorPrimary, theme))
        } else {
            findViewById<TextView>(R.id.tv_topics).setTextColor(resources.getColor(
                android.R.color.darker_gray))
            findViewById<TextView>(R.id.tv_all_lectures).setTextColor(resources.getColor(
                R.color.colorPrimary))
        }
        findViewById<RecyclerView>(R.id.rv_notes).visibility = View.VISIBLE
        // INVISIBLE keeps the hidden list's layout space, while it stops drawing and receiving
        // touches.
        findViewById<RecyclerView>(R.id.rv_sub_topics).visibility = View.INVISIBLE
    }

    /**
     * Mirrors setAllNotes, swapping the tab colours and which list is visible.
     */
    private fun setSubTopics() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<TextView>(R.id.tv_all_lectures).setTextColor(resources.getColor(
                android.R.color.darker_gray, theme))
            findViewById<TextView>(R.id.tv_topics).setTextColor(resources.getColor(
                R.color.colorPrimary, theme))
        } else {
            findViewById<TextView>(R.id.tv_all_lectures).setTextColor(resources.getColor(
                android.R.color.darker_gray))
            findViewById<TextView>(R.id.tv_topics).setTextColor(resources.getColor(
                R.color.colorPrimary))
        }
        findViewById<RecyclerView>(R.id.rv_notes).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.rv_sub_topics).visibility = View.VISIBLE
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        if (::adapter.isInitialized) {
            adapter.unregister()
        }
        super.onDestroy()
    }
}
