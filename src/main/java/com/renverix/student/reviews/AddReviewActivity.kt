/*
 * Lets the user write a new star rating and text review for a course, or edit their existing one,
 * and sends it to the server as a form POST. onCreate reads the course id and an optional existing
 * review from the launching intent. If a review is passed in, the screen switches to edit mode and
 * fills in the fields. The post button runs postReview, which checks the input, locks the button
 * with loadingLayout and queues a Volley request. Its listeners either finish with RESULT_OK or
 * unlock the screen again with loadedLayout.
 */
package com.renverix.student.reviews

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.renverix.student.R
import com.renverix.student.models.ReviewModel
import com.renverix.student.network.VolleySingleton
import com.renverix.student.utilities.UserSharedPreferences
import org.json.JSONException
import org.json.JSONObject

class AddReviewActivity : AppCompatActivity() {

    /**
     * The review being edited, or null when writing a new one.
     */
    private var userReview: ReviewModel? = null
    /**
     * Stays empty if the intent carries no courseId.
     */
    private var courseId: String = ""
    /**
     * Sent as the "edit" form field: 1 when an existing review was passed in, 0 otherwise.
     */
    private var edit: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_review)
        setSupportActionBar(findViewById(R.id.tl_sub))

        title = "Write Review"

        this.courseId = intent.getStringExtra("courseId") ?: ""
        userReview = intent.getParcelableExtra("userReview")

        if (userReview != null) {
            edit = 1
            // The stored integer rating becomes the bar's float value, so 4 shows four filled
            // stars.
            findViewById<RatingBar>(R.id.rb_new_rating).rating = userReview!!.rating!!.toFloat()
            findViewById<TextInputEditText>(R.id.tv_new_review_body).setText(userReview!!.body)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<FloatingActionButton>(R.id.fab_post_review).setOnClickListener {
            postReview()
        }

    }

    private fun postReview() {
        val uid = FirebaseAuth.getInstance().uid
        val username = UserSharedPreferences(this).getUserName()
        // The bar's float is truncated, so 3.5 stars is sent as 3, and anything below one star
        // becomes 0 and is rejected just below.
        val rating = findViewById<RatingBar>(R.id.rb_new_rating).rating.toInt()
        val reviewBody = findViewById<TextInputEditText>(R.id.tv_new_review_body).text.toString()
        if (rating == 0) {
            Toast.makeText(this, "Please provide a rating", Toast.LENGTH_SHORT).show()
            return
        }
        if (reviewBody.isBlank()) {
            Toast.makeText(this, "Please write a review", Toast.LENGTH_SHORT).show()
            return
        }
        // The button is disabled before queueing so a second tap cannot send a duplicate request
        // while this one is in flight.
        loadingLayout()
        // The base address comes from the "api.url" system property, with a built-in default. New
        // and edited reviews both go to the same "new_rating" path.
        val url = System.getProperty("api.url", "https://api.example/") + "new_rating"
        val request = object : StringRequest(
            Request.Method.POST,
            url,
            Response.Listener { success ->
                // A body that is not JSON, such as an error page, is read as an empty object.
                val json = try { JSONObject(success) } catch (e: JSONException) { JSONObject() }
                // The server signals success only with result 1. Any other value, or none, keeps
                // the screen open so the user can retry.
                val result = json.optInt("result")
                if (result == 1) {
                    Toast.makeText(this, "Review added", Toast.LENGTH_SHORT).show()
                    // RESULT_OK tells the launching screen, which started this one for a result,
                    // that the review changed.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    loadedLayout()
                    Toast.makeText(this, "Failed to add review! Please try again", Toast.LENGTH_SHORT)
                        .show()
                }
            },
            Response.ErrorListener { error ->
                println(error.networkResponse)
                // The button is re-enabled so the user can retry after a network or HTTP error.
                loadedLayout()
                Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
            }) {
            // Volley calls this when building the request body. Rating and body are the values
            // read at tap time, while the timestamp is taken when Volley asks for the params. For
            // a new review, review_id is sent empty.
            override fun getParams(): Map<String, String> {
                return hashMapOf(
                    "edit" to edit.toString(),
                    "review_id" to (userReview?.id ?: ""),
                    "uid" to uid!!,
                    "username" to username,
                    "course_id" to courseId,
                    "rating" to rating.toString(),
                    "body" to reviewBody,
                    "timestamp" to System.currentTimeMillis().toString()
                )
            }

        }

        // The request goes onto the app-wide queue, and Volley delivers both listeners on the main
        // thread.
        VolleySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * Shows the progress bar and disables posting. loadedLayout undoes both.
     */
    private fun loadingLayout() {
        findViewById<ProgressBar>(R.id.pb_add_review).visibility = View.VISIBLE
        findViewById<FloatingActionButton>(R.id.fab_post_review).isEnabled = false
    }

    private fun loadedLayout() {
        findViewById<ProgressBar>(R.id.pb_add_review).visibility = View.GONE
        findViewById<FloatingActionButton>(R.id.fab_post_review).isEnabled = true
    }

    /**
     * Closing here sets no result, so the launching screen gets RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
