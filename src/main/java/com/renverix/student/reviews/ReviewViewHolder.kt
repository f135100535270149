/*
 * Looks up the views of one review row once, so ReviewAdapter can fill in the name, stars, date
 * and body on each bind without searching the layout again.
 */
package com.renverix.student.reviews

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val username: TextView = itemView.findViewById(R.id.tv_user_name)
    val userRating: RatingBar = itemView.findViewById(R.id.rb_rating)
    val userReviewDate: TextView = itemView.findViewById(R.id.tv_review_date)
    val userReviewBody: TextView = itemView.findViewById(R.id.tv_review_body)
}
