/*
 * Adapter that places one header at position 0 and one row per bulletin after it, so adapter
 * position p shows bulletins[p - 1]. The header shows the course name and starts the new-bulletin
 * screen for a result, with request code 7, on the host activity. Rows show the author, a
 * formatted timestamp, the body and admin styling. Each row's comment button opens the comment
 * screen with that bulletin.
 */
package com.renverix.student.bulletin

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R
import com.renverix.student.models.BulletinViewModel

import java.text.SimpleDateFormat

/**
 * View-type ids returned by getItemViewType and read back in onCreateViewHolder.
 */
internal const val BULLETIN_HEADER: Int = 0
internal const val BULLETIN: Int = 1

class BulletinAdapter(
    private val context: BulletinActivity, private val courseId: String, private val course: String,
    private val bulletins: ArrayList<BulletinViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // Any type other than the header id gets a bulletin row.
        if (viewType == BULLETIN_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_bulletin_header, parent, false)
            viewHolder = BulletinHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_bulletin_row, parent, false)
            viewHolder = BulletinViewHolder(view)
        }

        return viewHolder
    }

    override fun getItemCount(): Int = bulletins.size + 1 // +1 is for the header

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BulletinHeaderViewHolder) {
            holder.bulletinCourse.text = course
            holder.newBulletin.setOnClickListener {
                // BulletinActivity.onActivityResult receives the result and reloads the list when
                // it sees code 7 with BULLETIN_CREATE_SUCCESS.
                context.startActivityForResult(
                    Intent(context, NewBulletinActivity::class.java)
                        .putExtra("courseId", courseId), 7
                )
            }
        } else if (holder is BulletinViewHolder) {
            // Only the last row matches, for example position 3 when there are 3 bulletins; a
            // recycled row at any other position loses the extra bottom margin (in px).
            (holder.bulletinCard.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                if (position == bulletins.size) 20 else 0

            // subtract 1 because item 0 is the header not an item in course
            if (bulletins[position - 1].isAdmin == true) {
                // Both branches set the colour and the label, because a recycled holder keeps the
                // state from its previous bulletin.
                holder.bulletinCard.setCardBackgroundColor(holder.adminTv.context.resources.getColor(R.color.grey))
                holder.adminTv.visibility = View.VISIBLE
            } else {
                holder.bulletinCard.setCardBackgroundColor(holder.adminTv.context.resources.getColor(R.color.white))
                holder.adminTv.visibility = View.GONE
            }

            holder.bulletinUsername.text = bulletins[position - 1].username
            // The timestamp is read as epoch milliseconds and formatted twice: once as a
            // locale-default date, and once as 12-hour time with a marker, so 14:05 shows as
            // "02:05 PM".
            holder.bulletinTimestamp.text = SimpleDateFormat.getDateInstance().format(bulletins[position - 1].timestamp) +
                    ", " + SimpleDateFormat("hh:mm aa").format(bulletins[position - 1].timestamp)

            holder.bulletinBody.text = bulletins[position - 1].body
            // The listener captures the position at bind time and sends the bulletin as an intent
            // extra.
            holder.bulletinAddComment.setOnClickListener {
                context.startActivity(
                    Intent(context, BulletinAddCommentActivity::class.java)
                        .putExtra("bulletin", bulletins[position - 1])
                )
            }
        }
    }

    /**
     * Only position 0 is the header, so every later position maps to a bulletin.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) BULLETIN_HEADER else BULLETIN
}
