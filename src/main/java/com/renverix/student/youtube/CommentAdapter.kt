/*
 * Fills a RecyclerView from a fixed list of comments: each row is inflated into a
 * CommentViewHolder and given the commenter's name, text and timestamp.
 */
package com.renverix.student.youtube

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R
import com.renverix.student.models.CommentViewModel
import java.text.SimpleDateFormat

class CommentAdapter(private val comments: ArrayList<CommentViewModel>) :
    RecyclerView.Adapter<CommentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_comment_row, parent, false)
        return CommentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.apply {
            commentUserName.text = comments[position].name
            commentBody.text = comments[position].comment
            // Joins the locale's default date style with a 12-hour time such as "03:05 PM" in an
            // English locale, separated by a comma; a new time formatter is built on every bind.
            commentTimestamp.text =
                "${SimpleDateFormat.getDateInstance().format(comments[position].timestamp)}, ${
                    SimpleDateFormat(
                        "hh:mm aa"
                    ).format(comments[position].timestamp)
                }"
        }
    }
}
