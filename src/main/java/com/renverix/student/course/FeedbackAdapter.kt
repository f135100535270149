/*
 * Shows student reviews from a ReviewModel list as rows with name, star rating and body text. Rows
 * are inflated from item_student_feedback_layout, and each holder looks up its views once in init.
 * Missing names and ratings fall back to fixed values, and at most five reviews are ever shown.
 */
package com.renverix.student.course

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R
import com.renverix.student.models.ReviewModel

class FeedbackAdapter(private val horizontalList: List<ReviewModel>) :
    RecyclerView.Adapter<FeedbackAdapter.MyViewHolder>() {

    inner class MyViewHolder  // view holder class
    // for initializing all the views
        (view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView
        var tvRatingBar: RatingBar
        var tvDate: TextView
        var tvDescription: TextView

        init {
            tvTitle = view.findViewById(R.id.tvTile)
            tvRatingBar = view.findViewById(R.id.ratingBar)
            tvDate = view.findViewById(R.id.tvDate)
            tvDescription = view.findViewById(R.id.tvDescription)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_student_feedback_layout, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val reviewModel: ReviewModel = horizontalList[position]
        // A null or empty username falls back to a fixed display name rather than leaving the
        // title blank.
        if (reviewModel.username.isNullOrEmpty()) {
            holder.tvTitle.text = "Indian Coaching student"
        } else {
            holder.tvTitle.text = reviewModel.username
        }
        holder.tvDescription.text = reviewModel.body
        // A null rating displays as a full 5.0 stars.
        holder.tvRatingBar.rating = reviewModel.rating?.toFloat() ?: 5.0F
    }

    override fun getItemCount(): Int {
        // Only the first five reviews are shown; for example, 8 reviews give 5 rows, and 3 reviews
        // give 3 rows.
        return if (horizontalList.size >= 5) 5 else horizontalList.size
    }
}
