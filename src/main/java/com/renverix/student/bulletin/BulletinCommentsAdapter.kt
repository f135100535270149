/*
 * Renders a bulletin thread as one list: row 0 shows the bulletin itself, and each later row shows
 * one comment from the list the activity fills and shares. Both kinds of row use the same comment
 * layout and holder, and date, time and admin styling are bound the same way for each.
 */
package com.renverix.student.bulletin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R
import com.renverix.student.models.BulletinCommentViewModel
import com.renverix.student.models.BulletinViewModel

import java.text.SimpleDateFormat

class BulletinCommentsAdapter(private val bulletin: BulletinViewModel,
                              private val comments: ArrayList<BulletinCommentViewModel>) : RecyclerView.Adapter<BulletinCommentsViewHolder>() {
    //On create view holder override Method
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletinCommentsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_bulletin_comments_row, parent, false)
        return BulletinCommentsViewHolder(view)
    }

    //Get Item Count Method Override; the first row shows the bulletin itself
    override fun getItemCount(): Int = comments.size + 1

    //On Bind View Holder Override Method
    override fun onBindViewHolder(holder: BulletinCommentsViewHolder, position: Int) {
        if (position == 0) {
            holder.username.text = bulletin.username
            // Default-locale date, then a 12-hour time from "hh:mm aa", for example 03:05 PM.
            holder.timestamp.text = SimpleDateFormat.getDateInstance().format(bulletin.timestamp) + ", " + SimpleDateFormat("hh:mm aa").format(bulletin.timestamp)
            holder.comment.text = bulletin.body
            // Comparing with true treats a null flag as non-admin; both branches set the
            // background and label visibility because recycled holders keep values from earlier
            // rows.
            if (bulletin.isAdmin == true) {
                holder.container.setBackgroundColor(holder.container.resources.getColor(R.color.grey))
                holder.adminTv.visibility = View.VISIBLE
            } else {
                holder.container.setBackgroundColor(holder.container.resources.getColor(R.color.white))
                holder.adminTv.visibility = View.GONE
            }
        } else {
            // Shifted by one because position 0 is taken by the bulletin row.
            holder.username.text = comments[position - 1].username
            holder.timestamp.text = SimpleDateFormat.getDateInstance().format(comments[position - 1].timestamp) +
                    ", " +
                    SimpleDateFormat("hh:mm aa").format(comments[position - 1].timestamp)
            holder.comment.text = comments[position - 1].comment
            if (comments[position-1].isAdmin == true) {
                holder.container.setBackgroundColor(holder.container.resources.getColor(R.color.grey))
                holder.adminTv.visibility = View.VISIBLE
            } else {
                holder.container.setBackgroundColor(holder.container.resources.getColor(R.color.white))
                holder.adminTv.visibility = View.GONE
            }
        }
    }
}
