/*
 * Posts a new discussion for one course to the Firestore "bulletin" collection. The course id
 * comes from the launching intent, and the text comes from the input field when the button is
 * tapped. The post records the signed-in user's uid, the stored user name, the trimmed text, the
 * course and a client timestamp. While the add is pending, a progress bar shows and the button is
 * disabled. On success the activity returns BULLETIN_CREATE_SUCCESS and closes; on failure it
 * shows the error and re-enables the button.
 */
package com.renverix.student.bulletin

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.renverix.student.R
import com.renverix.student.utilities.BULLETIN_CREATE_SUCCESS
import com.renverix.student.utilities.UserSharedPreferences
import kotlinx.android.synthetic.main.activity_new_bulletin.*

class NewBulletinActivity : AppCompatActivity() {
    private lateinit var mAuth: FirebaseAuth
    private lateinit var mFirestore: FirebaseFirestore
    // Filled from the "courseId" extra in onCreate; if the extra is absent, it stays empty and
    // posts are written with an empty course value.
    private var courseId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_bulletin)
        setSupportActionBar(findViewById(R.id.tl_sub))
        title = "Start New Discussion"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        courseId = intent.getStringExtra("courseId") ?: ""

        mAuth = FirebaseAuth.getInstance()
        mFirestore = FirebaseFirestore.getInstance()

        fab_create_bulletin.setOnClickListener {
            createBulletin()
        }
    }

    // Disabling the button stops a second tap from starting another add while one is in flight;
    // loadedLayout reverses both changes.
    private fun loadingLayout(){
        pb_new_bulletin.visibility = View.VISIBLE
        fab_create_bulletin.isEnabled = false
    }

    private fun loadedLayout(){
        pb_new_bulletin.visibility = View.INVISIBLE
        fab_create_bulletin.isEnabled = true
    }

    private fun createBulletin() {
        Log.d("loadCourseBulletin", courseId)
        et_new_bulletin.clearFocus()
        val bulletinStr = et_new_bulletin.text.toString().trim()
        // Text that is empty or only whitespace returns before loadingLayout, so nothing is
        // written and the button stays enabled.
        if(bulletinStr.isBlank()){
            return
        }

        loadingLayout()
        // The timestamp is milliseconds since the epoch, taken from the device clock rather than
        // from the server.
        val postBulletin = hashMapOf(
            "uid" to mAuth.uid,
            "username" to UserSharedPreferences(this).getUserName(),
            "body" to bulletinStr,
            "course" to courseId,
            "timestamp" to System.currentTimeMillis()
        )

        mFirestore.collection("bulletin")
            .add(postBulletin)
            .addOnSuccessListener {
                Toast.makeText(
                    this,
                    "Discussion added.",
                    Toast.LENGTH_SHORT
                ).show()
                // BULLETIN_CREATE_SUCCESS is set only after Firestore confirms the add. Pressing Up or
                // failing never sets it.
                setResult(BULLETIN_CREATE_SUCCESS)
                finish()
            }.addOnFailureListener {
                Toast.makeText(
                    this,
                    it.message,
                    Toast.LENGTH_SHORT
                ).show()
                // Only the failure path restores the layout, because success finishes the activity
                // instead.
                loadedLayout()
            }
    }

    // Up closes the screen without calling setResult, so the caller receives the default result
    // code.
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
