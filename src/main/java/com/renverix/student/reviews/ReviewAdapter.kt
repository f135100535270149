/*
 * Feeds a RecyclerView of course reviews whose first row is a header and whose other rows are
 * individual reviews. Position 0 is the header and position n shows reviews[n-1], so the list
 * always has one more row than reviews and an empty list still shows the header. The header shows
 * totalRating plus one of three states, chosen from the sign-in state and userReview. Signed out,
 * the add card leads to login. Signed in without a review, it opens a new review. With a review,
 * the user's card opens it for editing. All launches go through the ReviewsActivity's
 * startActivityForResult, so that screen receives the outcome.
 */
package com.renverix.student.reviews

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.renverix.student.R
import com.renverix.student.authentication.AuthenticationActivity
import com.renverix.student.models.ReviewModel
import com.renverix.student.utilities.REQUEST_LOGIN
import com.renverix.student.utilities.REVIEW_REQUEST
import java.text.SimpleDateFormat

/**
 * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
 */
private const val TYPE_REVIEW_HEADER = 0

private const val TYPE_REVIEW = 1

/**
 * A non-null userReview is shown in the header card instead of the add-review card.
 */
class ReviewAdapter(private val context: ReviewsActivity, private val courseId: String, private val totalRating: Float,
                    private val userReview: ReviewModel?, private val reviews: ArrayList<ReviewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The current user is checked each time the header binds, so re-binding picks up a sign-in or
     * sign-out.
     */
    private val mAuth = FirebaseAuth.getInstance()

    /**
     * Any view type other than the header gets a review row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return when (viewType) {
            TYPE_REVIEW_HEADER -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_review_header, parent, false)
                ReviewHeaderViewHolder(view)
            }

            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.layout_review_row, parent, false)
                ReviewViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so 3 reviews give 4 rows.
        return reviews.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewHeaderViewHolder) {
            holder.totalRating.rating = totalRating
            if (mAuth.currentUser != null) {
                if (userReview == null) {
                    holder.addReview.visibility = View.VISIBLE
                    holder.userReviewCard.visibility = View.GONE
                    // Only courseId is passed, so AddReviewActivity opens in new-review mode with
                    // edit sent as 0.
                    holder.addReview.setOnClickListener {
                        context.startActivityForResult(
                            Intent(
                                context,
                                AddReviewActivity::class.java
                            )
                                .putExtra("courseId", courseId), REVIEW_REQUEST
                        )
                    }
                } else {
                    // The existing review is passed along, so AddReviewActivity fills in its
                    // fields and sends edit as 1 with the review's id.
                    holder.userReviewCard.setOnClickListener {
                        context.startActivityForResult(
                            Intent(
                                context,
                                AddReviewActivity::class.java
                            )
                                .putExtra("courseId", courseId)
                                .putExtra("userReview", userReview), REVIEW_REQUEST
                        )
                    }
                    holder.addReview.visibility = View.GONE
                    holder.userReviewCard.visibility = View.VISIBLE
                    holder.username.text = userReview.username
                    holder.userReviewBody.text = userReview.body
                    // Shows the default-locale date followed by the 12-hour time with an AM/PM
                    // marker.
                    holder.userReviewDate.text =
                        "${SimpleDateFormat.getDateInstance().format(userReview.timestamp)}, ${
                            SimpleDateFormat("hh:mm aa").format(userReview.timestamp)
                        }"
                    // A null rating shows zero stars.
                    holder.userRating.rating = (userReview.rating ?: 0).toFloat()
                }
            } else {
                holder.addReview.visibility = View.VISIBLE
                holder.userReviewCard.visibility = View.GONE
                // When signed out, the same add card opens login instead, with REQUEST_LOGIN as
                // the request code.
                holder.addReview.setOnClickListener {
                    context.startActivityForResult(
                        Intent(
                            context,
                            AuthenticationActivity::class.java
                        ), REQUEST_LOGIN
                    )
                }
            }
        } else if (holder is ReviewViewHolder) {
            // Subtracting one skips the header, so position 1 binds reviews[0].
            holder.username.text = reviews[position - 1].username
            holder.userRating.rating = (reviews[position - 1].rating ?: 0).toFloat()
            holder.userReviewBody.text = reviews[position - 1].body
            holder.userReviewDate.text =
                "${SimpleDateFormat.getDateInstance().format(reviews[position - 1].timestamp)}, ${
                    SimpleDateFormat("hh:mm aa").format(reviews[position - 1].timestamp)
                }"
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first position is the header. Every other row is a review.
        return if (0 == position) {
            TYPE_REVIEW_HEADER
        } else {
            TYPE_REVIEW
        }
    }


}
