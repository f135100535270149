/*
 * Shows a course's notes either as one flat list or grouped by topic, after checking whether the
 * signed-in user has an order for the course. loadNotes queries the orders and then hands off to
 * loadFreeNotes or loadPaidNotes. Both walk the category, course and notes documents in turn and
 * fill the shared notes and topic lists. Three layout helpers switch between the loading, loaded
 * and empty states, and every failure shows a toast and ends in the loaded state. The two header
 * labels choose which list is visible.
 */
package com.renverix.student.notes

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.renverix.student.R
import com.renverix.student.models.Course
import com.renverix.student.models.NoteViewModel
import kotlinx.android.synthetic.main.activity_notes.*
import java.util.ArrayList
import java.util.Locale

class NotesActivity : AppCompatActivity() {

	/**
	 * Filled in place by the load methods; both adapters are given these same list objects and are
	 * notified after each load.
	 */
	private val notes = ArrayList<NoteViewModel>()
	/**
	 * Distinct topics in first-seen order; a contains check before each add keeps duplicates out.
	 */
	private val topicsList = ArrayList<String>()
	private val subTopicsList = ArrayList<String>()
	private lateinit var adapter: NotesAdapter
	private lateinit var topicsAdapter: NotesTopicAdapter
	/**
	 * Read from the intent; the load methods need it with id and categoryId set, because they
	 * dereference them with !!, which throws if either is null.
	 */
	private var course: Course? = null
	private lateinit var mAuth: FirebaseAuth
	private lateinit var mFirestore: FirebaseFirestore

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_notes)

		val tl = findViewById<Toolbar>(R.id.tl_sub)
		setSupportActionBar(tl)
		title = "Notes"
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		course = intent.getParcelableExtra("course")

		// setting up all notes recyclerview.
		adapter = NotesAdapter(this, notes)
		rv_notes.layoutManager = LinearLayoutManager(this)
		rv_notes.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
		rv_notes.adapter = adapter

		// setting up topics recyclerview.
		topicsAdapter = NotesTopicAdapter(this, notes, topicsList)
		rv_topics.layoutManager = LinearLayoutManager(this)
		rv_topics.adapter = topicsAdapter

		tv_all_lectures.setOnClickListener {
			setAllNotes()
		}

		tv_topics.setOnClickListener {
			setTopics()
		}

		mAuth = FirebaseAuth.getInstance()
		mFirestore = FirebaseFirestore.getInstance()

		// Notes load only for a signed-in user; otherwise no query is made and the views stay as
		// the layout file sets them.
		if (mAuth.currentUser != null) {
			loadNotes()
		}
	}

	private fun setAllNotes() {
		// API 23 added the theme-aware getColor overload, and older releases use the one-argument
		// form. The selected tab takes colorPrimary and the other tab takes darker gray.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			tv_topics.setTextColor(resources.getColor(android.R.color.darker_gray, theme))
			tv_all_lectures.setTextColor(resources.getColor(R.color.colorPrimary, theme))
		} else {
			tv_topics.setTextColor(resources.getColor(android.R.color.darker_gray))
			tv_all_lectures.setTextColor(resources.getColor(R.color.colorPrimary))
		}
		rv_notes.visibility = View.VISIBLE
		// INVISIBLE rather than GONE keeps the hidden list's space in the layout.
		rv_topics.visibility = View.INVISIBLE
	}

	private fun setTopics() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			tv_all_lectures.setTextColor(resources.getColor(android.R.color.darker_gray, theme))
			tv_topics.setTextColor(resources.getColor(R.color.colorPrimary, theme))
		} else {
			tv_all_lectures.setTextColor(resources.getColor(android.R.color.darker_gray))
			tv_topics.setTextColor(resources.getColor(R.color.colorPrimary))
		}
		rv_notes.visibility = View.INVISIBLE
		rv_topics.visibility = View.VISIBLE
	}

	private fun loadNotes() {
		loadingLayout()
		notes.clear()
		// Any order document that matches both this user's uid and this course counts as a
		// purchase. One match loads every note, and zero matches loads only notes whose type is
		// free.
		mFirestore.collection("orders")
			.whereEqualTo("uid", mAuth.uid!!)
			.whereEqualTo("course_id", course!!.id!!)
			.get()
			.addOnSuccessListener { querySnapshot ->
				if (querySnapshot.size() == 0) loadFreeNotes()
				else loadPaidNotes()
			}
			.addOnFailureListener { exc ->
				Toast.makeText(this, exc.message, Toast.LENGTH_SHORT).show()
				loadedLayout()
			}
	}

	private fun loadFreeNotes() {
		// Each step fetches a document only to reach its subcollection: categories/{categoryId},
		// then courses/{id}, then notes filtered to type free. Every level has its own failure
		// handler.
		mFirestore.collection("categories")
			.document(course!!.categoryId!!)
			.get()
			.addOnSuccessListener { categoryDoc ->
				categoryDoc.reference.collection("courses")
					.document(course!!.id!!)
					.get()
					.addOnSuccessListener { courseDoc ->
						courseDoc.reference.collection("notes")
							.whereEqualTo("type", "free")
							.get()
							.addOnSuccessListener { notesSnapshot ->
								for (note in notesSnapshot.documents) {
									// Missing fields fall back to empty strings and 0 for the
									// timestamp. Topic and subTopic are lowercased with
									// Locale.ROOT, so "Algebra" and "algebra" become one topic
									// entry here, while loadPaidNotes keeps them as two.
									val n = NoteViewModel(
										note.id,
										note.getString("filename") ?: "",
										note.getLong("timestamp") ?: 0L,
										note.getString("title") ?: "",
										(note.getString("topic") ?: "").lowercase(Locale.ROOT),
										(note.getString("subTopic") ?: "").lowercase(Locale.ROOT)
									)
									if (!topicsList.contains(n.topic!!)) topicsList.add(n.topic!!)
									notes.add(n)
								}
								// The empty state is chosen from the whole notes list after the
								// loop. Then both adapters refresh and the all-notes tab is
								// selected.
								if (notes.size == 0) emptyLayout()
								else loadedLayout()
								adapter.notifyDataSetChanged()
								topicsAdapter.notifyDataSetChanged()
								setAllNotes()
							}
							.addOnFailureListener { exc ->
								Toast.makeText(this, exc.message, Toast.LENGTH_SHORT).show()
								loadedLayout()
							}
					}
					.addOnFailureListener { exc ->
						Toast.makeText(this, exc.message, Toast.LENGTH_SHORT).show()
						loadedLayout()
					}
			}
			.addOnFailureListener { exc ->
				Toast.makeText(this, exc.message, Toast.LENGTH_SHORT).show()
				loadedLayout()
			}
	}

	/**
	 * Follows the same document chain as loadFreeNotes, but reads the whole notes subcollection
	 * with no type filter and keeps topic text as stored.
	 */
	private fun loadPaidNotes() {
		mFirestore.collection("categories")
			.document(course!!.categoryId!!)
			.get()
			.addOnSuccessListener { categoryDoc ->
				categoryDoc.reference.collection("courses")
					.document(course!!.id!!)
					.get()
					.addOnSuccessListener { courseDoc ->
						courseDoc.reference.collection("notes")
							.get()
							.addOnSuccessListener { notesSnapshot ->
								for (note in notesSnapshot.documents) {
									val n = NoteViewModel(
										note.id,
										note.getString("filename") ?: "",
										note.getLong("timestamp") ?: 0L,
										note.getString("title") ?: "",
										note.getString("topic") ?: "",
										note.getString("subTopic") ?: ""
									)
									if (!topicsList.contains(n.topic!!)) topicsList.add(n.topic!!)
									notes.add(n)
								}
								if (notes.size == 0) emptyLayout()
								else loadedLayout()
								adapter.notifyDataSetChanged()
								topicsAdapter.notifyDataSetChanged()
								setAllNotes()
							}
							.addOnFailureListener { exc ->
								Toast.makeText(this, exc.message, Toast.LENGTH_SHORT).show()
								loadedLayout()
							}
					}
					.addOnFailureListener { exc ->
						Toast.makeText(this, exc.message, Toast.LENGTH_SHORT).show()
						loadedLayout()
					}
			}
			.addOnFailureListener { exc ->
				Toast.makeText(this, exc.message, Toast.LENGTH_SHORT).show()
				loadedLayout()
			}
	}

	/**
	 * Shown while the orders query runs; hides the list, the empty view and the tab selector
	 * behind the progress bar.
	 */
	private fun loadingLayout() {
		pb_notes.visibility = View.VISIBLE
		rv_notes.visibility = View.INVISIBLE
		fl_empty.visibility = View.INVISIBLE
		ll_selector.visibility = View.INVISIBLE
	}

	/**
	 * Also the end state of every failure handler, so the progress bar does not stay up after an
	 * error.
	 */
	private fun loadedLayout() {
		pb_notes.visibility = View.INVISIBLE
		rv_notes.visibility = View.VISIBLE
		fl_empty.visibility = View.INVISIBLE
		ll_selector.visibility = View.VISIBLE
	}

	/**
	 * Used when a load returns no notes; hides the tab selector along with the list.
	 */
	private fun emptyLayout() {
		pb_notes.visibility = View.INVISIBLE
		rv_notes.visibility = View.INVISIBLE
		fl_empty.visibility = View.VISIBLE
		ll_selector.visibility = View.INVISIBLE
	}

	override fun onSupportNavigateUp(): Boolean {
		finish()
		return super.onSupportNavigateUp()
	}

	override fun onDestroy() {
		adapter.unregister()
		super.onDestroy()
	}

}
