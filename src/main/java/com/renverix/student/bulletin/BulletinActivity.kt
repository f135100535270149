/*
 * Lists one course's bulletins, newest first. onCreate reads the course name and id from the
 * intent, hands the shared bulletins list to the adapter, then queries Firestore. A successful
 * query appends to that list and notifies the adapter, while a failure shows a toast. When the
 * new-bulletin screen returns success under request code 7, the list is cleared and reloaded.
 * Three helpers switch the progress bar and the list between loading, error and loaded states.
 */
package com.renverix.student.bulletin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.renverix.student.R
import com.renverix.student.models.BulletinViewModel
import com.renverix.student.utilities.BULLETIN_CREATE_SUCCESS

class BulletinActivity : AppCompatActivity() {
    private lateinit var mFirestore: FirebaseFirestore
    private var courseId: String = ""
    private var course: String = ""
    private lateinit var adapter: BulletinAdapter
    private lateinit var mStorageReference: StorageReference

    /**
     * The adapter is given this same list instance, so items added here appear once the adapter is
     * notified.
     */
    private val bulletins: ArrayList<BulletinViewModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulletin)

        val tlSub = findViewById<Toolbar>(R.id.tl_sub)
        setSupportActionBar(tlSub)
        title = "Course Discussion"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Missing extras fall back to an empty string rather than null.
        course = intent.getStringExtra("course") ?: ""
        courseId = intent.getStringExtra("courseId") ?: ""

        findViewById<RecyclerView>(R.id.rv_bulletin).layoutManager =
            LinearLayoutManager(this)
        adapter = BulletinAdapter(this, courseId, course, bulletins)
        findViewById<RecyclerView>(R.id.rv_bulletin).adapter = adapter

        mFirestore = FirebaseFirestore.getInstance()
        mStorageReference = FirebaseStorage.getInstance().reference
        loadCourseBulletin()
    }

    private fun loadingLayout() {
        findViewById<ProgressBar>(R.id.pb_bulletin).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_bulletin).visibility = View.INVISIBLE
    }

    private fun errorLayout() {
        findViewById<ProgressBar>(R.id.pb_bulletin).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.rv_bulletin).visibility = View.INVISIBLE
    }

    private fun loadedLayout() {
        findViewById<ProgressBar>(R.id.pb_bulletin).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.rv_bulletin).visibility = View.VISIBLE
    }

    /**
     * True only when the field exists and holds the Boolean true; a string "true" or a missing
     * field gives false.
     */
    private fun fromAdmin(documentSnapshot: DocumentSnapshot): Boolean {
        return documentSnapshot.contains("fromAdmin") && documentSnapshot.get("fromAdmin") == true
    }

    /**
     * Callers must clear bulletins first, because each successful load appends to the list rather
     * than replacing it.
     */
    private fun loadCourseBulletin() {
        loadingLayout()
        mFirestore
            .collection("bulletin")
            .whereEqualTo("course", courseId)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener { storage ->
                storage.documents.forEach {
                    // Each field is turned into text with a string template, so a missing field
                    // becomes the text "null". The timestamp must be stored as a whole number:
                    // 1234567890 becomes "1234567890" and then a Long, while a missing value makes
                    // toLong throw NumberFormatException.
                    val bulletin = BulletinViewModel(
                        id = it.id, uid = "${it.get("uid")}",
                        username = "${it.get("username")}", body = "${it.get("body")}",
                        timestamp = "${it.get("timestamp")}".toLong(),
                        isAdmin = fromAdmin(it),
                    )
                    bulletins.add(bulletin)
                }

                // A full refresh is used because any number of rows may have been appended.
                adapter.notifyDataSetChanged()
                loadedLayout()
            }
            .addOnFailureListener {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                errorLayout()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 7 is the request code that the adapter's header button uses when it opens
        // NewBulletinActivity.
        if (requestCode == 7 && resultCode == BULLETIN_CREATE_SUCCESS) {
            // Clearing before reloading keeps the appending load from duplicating the bulletins
            // already shown.
            bulletins.clear()
            adapter.notifyDataSetChanged()
            loadCourseBulletin()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing makes the toolbar's up arrow behave like back.
        finish()
        return super.onSupportNavigateUp()
    }
}
