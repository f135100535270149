/*
 * Holds the views of one bulletin row: author, time, body, an add-comment label, the surrounding
 * card and an admin label, each found once by id when the holder is created so an adapter can bind
 * them.
 */
package com.renverix.student.bulletin

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R

class BulletinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bulletinUsername: TextView = itemView.findViewById(R.id.tv_user_name)
    val bulletinTimestamp: TextView = itemView.findViewById(R.id.tv_bulletin_timestamp)
    val bulletinBody: TextView = itemView.findViewById(R.id.tv_bulletin_body)
    val bulletinAddComment: TextView = itemView.findViewById(R.id.tv_add_bulletin_comment)
    val bulletinCard: CardView = itemView.findViewById(R.id.cv_bulletin)
    val adminTv: TextView = itemView.findViewById(R.id.tv_admin)
}
