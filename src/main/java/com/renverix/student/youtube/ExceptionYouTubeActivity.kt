/*
 * Plays a lecture video through the YoutubePlayerUtils singleton and shows a live list of the
 * signed-in user's comments, read from the Firebase Realtime Database node named by the intent's
 * lecture id. onCreate sets up the player and the RecyclerView over the shared comments list,
 * attaches the database listener and binds the send button. postComment writes a new child under
 * the same node, which makes the listener fire and redraw the list. Lifecycle callbacks forward to
 * the player singleton, and onDestroy detaches the listener. Orientation changes resize the player
 * and show or hide the comment views without recreating the layout.
 */
package com.renverix.student.youtube

import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.renverix.student.R
import com.renverix.student.models.CommentViewModel
import com.renverix.student.utilities.UserSharedPreferences
import com.renverix.student.utilities.YoutubePlayerUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView

class ExceptionYouTubeActivity : AppCompatActivity() {

    /**
     * One list instance is shared with CommentAdapter, so the listener refills it in place and
     * then notifies the adapter instead of handing it a new list.
     */
    private val comments = ArrayList<CommentViewModel>()
    private lateinit var mAuth: FirebaseAuth
    private lateinit var mRef: DatabaseReference
    private lateinit var adapter: CommentAdapter
    /**
     * Assigned in loadComments, which onCreate calls, so it is initialised before onDestroy
     * removes it.
     */
    private lateinit var commentsListener: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_exception_you_tube)

        // A missing "url" extra is passed on as an empty string rather than null.
        YoutubePlayerUtils.getInstance().initYoutubePlayer(
            intent.getStringExtra("url") ?: "", findViewById(R.id.yv_exception), 0, false, this
        )
        val lectureId = intent.getStringExtra("lectureId") ?: ""

        mAuth = FirebaseAuth.getInstance()
        // The lecture id is the database path, so each lecture's comments sit under their own
        // node.
        mRef = FirebaseDatabase.getInstance()
            .getReference(lectureId)

        findViewById<RecyclerView>(R.id.rv_lecture_comments).layoutManager =
            LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.rv_lecture_comments)
            .addItemDecoration(
                DividerItemDecoration(
                    this,
                    DividerItemDecoration.VERTICAL
                )
            )

        adapter = CommentAdapter(comments)
        findViewById<RecyclerView>(R.id.rv_lecture_comments).adapter = adapter
        // This must follow the adapter assignment, because onDataChange calls
        // adapter.notifyDataSetChanged.
        loadComments()
        findViewById<Button>(R.id.bt_send_comment).setOnClickListener { postComment() }

    }

    override fun onResume() {
        super.onResume()
        YoutubePlayerUtils.getInstance().onResume()
    }

    override fun onPause() {
        YoutubePlayerUtils.getInstance().onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The listener is removed here so database updates stop reaching this activity once it is
        // destroyed.
        mRef.removeEventListener(commentsListener)
        YoutubePlayerUtils.getInstance().onDestroy()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape hides the comment input and list and lets the player fill the screen.
                findViewById<LinearLayout>(R.id.ll_comment).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_lecture_comments).visibility = View.GONE
                findViewById<YouTubePlayerView>(R.id.yv_exception).layoutParams.height =
                    ViewGroup.LayoutParams.MATCH_PARENT
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                findViewById<LinearLayout>(R.id.ll_comment).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_lecture_comments).visibility = View.VISIBLE
                val display: Display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                val width = size.x
                // Integer math gives a 16:9 player height from the screen width; for example, a
                // width of 1080 gives 1080 * 9 / 16 = 607, with the fraction dropped.
                val height = width * 9 / 16
                findViewById<YouTubePlayerView>(R.id.yv_exception).layoutParams.height = height
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            else -> {}
        }
    }

    private fun postComment() {
        findViewById<EditText>(R.id.et_lecture_comment).clearFocus()
        val commentText = findViewById<EditText>(R.id.et_lecture_comment).text.toString()

        // Blank or whitespace-only input is ignored, and the field keeps its text in that case.
        if (commentText.isNotBlank()) {
            findViewById<EditText>(R.id.et_lecture_comment).setText("")
            val username = UserSharedPreferences(this).getUserName()
            val comment = CommentViewModel()
            comment.name = username
            // A signed-in user is required here; a null uid makes the !! throw.
            comment.uid = mAuth.uid!!
            comment.timestamp = System.currentTimeMillis()
            comment.comment = commentText
            // The millisecond timestamp is the child key, so two comments posted in the same
            // millisecond share a key and the later write replaces the earlier one.
            mRef.child(comment.timestamp.toString()).setValue(comment)
        }
    }

    private fun loadComments() {
        // Fires once with the current data and again on every change under the lecture node, until
        // onDestroy removes it. Each call delivers the whole node.
        commentsListener = mRef.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@ExceptionYouTubeActivity, error.message, Toast.LENGTH_SHORT).show()
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Every call delivers the whole node, so the list is rebuilt from scratch rather
                // than appended to.
                comments.clear()
                for (snapshot in dataSnapshot.children) {
                    val comment = snapshot.getValue(CommentViewModel::class.java)
                    // Only the current user's own comments are shown
                    if (comment != null && comment.uid == mAuth.uid) {
                        comments.add(comment)
                    }
                }
                // Children arrive in key order, and postComment uses timestamps as keys, so
                // reversing puts the newest comment first.
                comments.reverse()
                adapter.notifyDataSetChanged()
            }
        })
    }
}
