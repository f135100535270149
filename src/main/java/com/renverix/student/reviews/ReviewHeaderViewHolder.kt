/*
 * Holds the views of the review list's header row: the overall rating bar, the add-review card,
 * and the user's own review card with its name, stars, date and body. ReviewAdapter shows only one
 * of the two cards at a time.
 */
package com.renverix.student.reviews

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class ReviewHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val totalRating: RatingBar = itemView.findViewById(R.id.rb_total_rating)
    val addReview: CardView = itemView.findViewById(R.id.cv_add_review)
    val userReviewCard: CardView = itemView.findViewById(R.id.cv_user_review)
    val username: TextView = itemView.findViewById(R.id.tv_user_name)
    val userRating: RatingBar = itemView.findViewById(R.id.rb_user_rating)
    val userReviewDate: TextView = itemView.findViewById(R.id.tv_user_review_date)
    val userReviewBody: TextView = itemView.findViewById(R.id.tv_user_review_body)
}
