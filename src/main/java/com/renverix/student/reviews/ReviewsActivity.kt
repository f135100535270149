/*
 * Shows the reviews of the course whose id comes in the launching intent under "courseId".
 * onCreate sets up the toolbar and the Firebase handles, then loadReviews fetches that course's
 * reviews from Firestore, newest first, and turns each document into a ReviewModel. The signed-in
 * user's own review is set aside, the rest go to a list, and the average rating, that review and
 * the list are handed to a new ReviewAdapter. When a review or login request returns RESULT_OK,
 * the whole load runs again.
 */
package com.renverix.student.reviews

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.renverix.student.R
import com.renverix.student.models.ReviewModel
import com.renverix.student.utilities.REQUEST_LOGIN
import com.renverix.student.utilities.REVIEW_REQUEST
import kotlinx.android.synthetic.main.activity_reviews.*

class ReviewsActivity : AppCompatActivity() {

    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mAuth: FirebaseAuth
    private var courseId: String? = null
    // The same list object is passed to every adapter built here; it is cleared and refilled on
    // each load.
    private val reviews = arrayListOf<ReviewModel>()
    // Set only when a fetched review's uid equals the signed-in user's uid.
    private var userReview: ReviewModel? = null
    // Exists only after the first successful load, which is why loadReviews checks isInitialized
    // before using it.
    private lateinit var adapter: ReviewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reviews)

        setSupportActionBar(findViewById(R.id.tl_sub))
        title = "Reviews"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mFirestore = FirebaseFirestore.getInstance()
        mAuth = FirebaseAuth.getInstance()

        courseId = intent.getStringExtra("courseId")
        loadReviews()
    }

    // Layout
    private fun loadingLayout() {
        pb_reviews.visibility = View.VISIBLE
        rv_reviews.visibility = View.INVISIBLE
    }

    private fun loadedLayout() {
        pb_reviews.visibility = View.INVISIBLE
        rv_reviews.visibility = View.VISIBLE
    }

    private fun errorLayout() {
        pb_reviews.visibility = View.INVISIBLE
        rv_reviews.visibility = View.INVISIBLE
    }

    private fun emptyLayout() {
        pb_reviews.visibility = View.INVISIBLE
        rv_reviews.visibility = View.INVISIBLE
    }


    // Functions
    private fun loadReviews() {
        reviews.clear()
        // The list was just emptied under the adapter, so it must be notified before any redraw;
        // on the first load there is no adapter yet.
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
        loadingLayout()
        mFirestore.collection("reviews")
            .whereEqualTo("course", courseId)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get().addOnSuccessListener { result ->
                var total = 0
                // Each field is read through toString, so a numeric value becomes text and is
                // parsed back; toInt or toLong throws if that text is not a number.
                result.documents.forEach { document ->
                    total += document.get("rating").toString().toInt()
                    val review = ReviewModel(
                        document.id,
                        document.get("course").toString(),
                        document.get("rating").toString().toInt(),
                        document.get("body").toString(),
                        document.get("uid").toString(),
                        document.get("username").toString(),
                        document.get("timestamp").toString().toLong(),
                        0
                    )
                    // The current user's own review is kept apart from the list
                    if (document.get("uid").toString() == mAuth.uid) {
                        userReview = review
                    } else {
                        reviews.add(review)
                    }
                }
                loadedLayout()
                // The average counts every fetched document, the user's own review included,
                // though that review is kept out of the list; ratings 5, 4 and 3 give 12 / 3 =
                // 4.0.
                adapter = ReviewAdapter(
                    this,
                    courseId!!,
                    total.toFloat() / result.documents.size,
                    userReview,
                    reviews
                )
                // A new layout manager and adapter are attached on each successful load, replacing
                // the earlier ones.
                rv_reviews.layoutManager = LinearLayoutManager(this)
                rv_reviews.adapter = adapter
            }.addOnFailureListener {
                errorLayout()
                // The failure's own message is shown, and both views stay hidden.
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both accepted results lead to the same full reload, so a new review or a new login
        // changes what is shown.
        if (requestCode == REVIEW_REQUEST && resultCode == Activity.RESULT_OK) {
            loadReviews()
        } else if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            loadReviews()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
