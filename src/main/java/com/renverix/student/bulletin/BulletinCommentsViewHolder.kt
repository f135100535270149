/*
 * Holds the views of one comment row, each looked up once when the holder is created, so the
 * adapter can bind username, time, text and admin styling without searching again.
 */
package com.renverix.student.bulletin

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R

class BulletinCommentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val username: TextView = itemView.findViewById(R.id.tv_user_name)
    val timestamp: TextView = itemView.findViewById(R.id.tv_comment_timestamp)
    val comment: TextView = itemView.findViewById(R.id.tv_comment)
    val adminTv: TextView = itemView.findViewById(R.id.tv_admin)
    val container: LinearLayout = itemView.findViewById(R.id.container)
}
