/*
 * Shows one bulletin followed by its comments and lets the signed-in user add a comment. onCreate
 * reads the bulletin from the launching intent, connects a list adapter to the comments list this
 * activity owns, then loads comments from Firestore. Posting writes a new comment document and,
 * once that succeeds, reloads the whole list. Three layout helpers switch between loading, loaded
 * and error states, and the send button is enabled only after a load succeeds.
 */
package com.renverix.student.bulletin

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.renverix.student.R
import com.renverix.student.models.BulletinCommentViewModel
import com.renverix.student.models.BulletinViewModel
import com.renverix.student.utilities.UserSharedPreferences

import kotlinx.android.synthetic.main.activity_bulletin_add_comment.*

class BulletinAddCommentActivity : AppCompatActivity() {
    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mAuth: FirebaseAuth
    // Read from the "bulletin" intent extra and null if the extra is missing; its id picks which
    // comments load and tags new ones.
    private var bulletin: BulletinViewModel? = null
    // The adapter renders this same list instance, so loads change it in place and then notify the
    // adapter.
    private val comments: ArrayList<BulletinCommentViewModel> = ArrayList()
    private lateinit var adapter: BulletinCommentsAdapter

    //Override onCreate Method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulletin_add_comment)
        setSupportActionBar(findViewById<Toolbar>(R.id.tl_sub))
        title = "Add Comment"
        //Display up button on toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        bulletin = intent.getParcelableExtra("bulletin")

        //Initialising Firestore
        mFirestore = FirebaseFirestore.getInstance()
        //Initialising FirebaseAuth
        mAuth = FirebaseAuth.getInstance()


        if (bulletin != null) {
            rv_bulletin_comments.layoutManager = LinearLayoutManager(this)
            adapter = BulletinCommentsAdapter(bulletin!!, comments)
            rv_bulletin_comments.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
            rv_bulletin_comments.adapter = adapter
        } else {
            Toast.makeText(this, "Null pointer exception", Toast.LENGTH_SHORT).show()
        }



        bt_send_bulletin_comment.setOnClickListener {
            if (bulletin != null) {
                postBulletinComment()
            } else {
                Toast.makeText(this, "Null pointer exception", Toast.LENGTH_SHORT).show()
            }
        }

        // Runs after the adapter is assigned, because the success callback notifies it.
        loadBulletinComments()
    }

    //Loading Layout
    private fun loadingLayout() {
        // Disabling send keeps the user from starting another post while a request is running.
        pb_bulletin_comments.visibility = View.VISIBLE
        rv_bulletin_comments.visibility = View.INVISIBLE
        bt_send_bulletin_comment.isEnabled = false
    }

    //Loaded Layout
    private fun loadedLayout() {
        pb_bulletin_comments.visibility = View.INVISIBLE
        rv_bulletin_comments.visibility = View.VISIBLE
        bt_send_bulletin_comment.isEnabled = true
    }

    //Error Layout
    private fun errorLayout() {
        // The send button stays disabled after a failed load or post.
        pb_bulletin_comments.visibility = View.INVISIBLE
        rv_bulletin_comments.visibility = View.INVISIBLE
        bt_send_bulletin_comment.isEnabled = false
    }

    //Reacting to navigation button press
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }


    //Filter document snapshot for "fromAdmin" field
    private fun fromAdmin(doc: DocumentSnapshot): Boolean {
        // Only a stored Boolean true counts; a missing field, null or a value like the string
        // "true" gives false.
        return if (doc.contains("fromAdmin")) {
            //Getting values
            doc["fromAdmin"] == true
        } else false
    }


    //This method loads all comments for this bulletin
    private fun loadBulletinComments() {
        loadingLayout()
        // Cleared first so a reload after posting replaces the old rows instead of adding
        // duplicates; the list is hidden meanwhile.
        comments.clear()
        var timestamp: Long
        // Only comments whose "bulletin" field equals this bulletin's id, oldest first, so a newly
        // posted comment ends up last.
        mFirestore.collection("bulletin_comments").whereEqualTo("bulletin", bulletin?.id).orderBy("timestamp",
                Query.Direction.ASCENDING).get().addOnSuccessListener {
            for (doc in it.documents) {
                val commentId = doc.id
                // A missing field becomes the text "null" here, because toString on a null value
                // returns that string.
                val uid = doc["uid"].toString()
                val username = doc["username"].toString()
                // The string form is parsed as a Long, so each document needs a whole-number
                // timestamp, such as the milliseconds postBulletinComment writes.
                timestamp = doc["timestamp"].toString().toLong()
                val comment = doc["comment"].toString()
                val fromAdmin = fromAdmin(doc)
                val commentViewModel = BulletinCommentViewModel(commentId, uid, username, timestamp, comment,fromAdmin)
                comments.add(commentViewModel)
            }
            adapter.notifyDataSetChanged()
            loadedLayout()
        }.addOnFailureListener {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            errorLayout()
        }
    }


    //This method allows user to post comment on bulletin
    private fun postBulletinComment() {
        et_bulletin_comment.clearFocus()
        // The field is emptied even when the trimmed text is blank, and blank input then makes no
        // request.
        val message = et_bulletin_comment.text.toString().trim()
        et_bulletin_comment.setText("")
        if (!message.isBlank()) {
            loadingLayout()
            // No "fromAdmin" key is written, so comments posted here read back as non-admin
            // through fromAdmin.
            val map = hashMapOf(
                    "uid" to mAuth.uid,
                    "bulletin" to bulletin?.id,
                    "username" to UserSharedPreferences(this).getUserName(),
                    "timestamp" to System.currentTimeMillis(),
                    "comment" to message
            )
            //Adding map to bulletin_comments
            mFirestore.collection("bulletin_comments").add(map).addOnSuccessListener {
                // Re-querying instead of appending locally picks up the new document's id and
                // keeps the server ordering.
                loadBulletinComments()
            }.addOnFailureListener {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                errorLayout()
            }
        }
    }
}
