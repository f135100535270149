/*
 * Holds the three text views of one comment row, looked up once when the holder is built, so
 * CommentAdapter can fill them on each bind.
 */
package com.renverix.student.youtube

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val commentUserName: TextView = itemView.findViewById(R.id.tv_user_name)
    val commentBody: TextView = itemView.findViewById(R.id.tv_comment)
    val commentTimestamp: TextView = itemView.findViewById(R.id.tv_comment_timestamp)
}
