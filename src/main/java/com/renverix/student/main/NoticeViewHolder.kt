package com.renverix.student.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

/**
 * Holds the card, image and title views of one home banner item, found once at construction so an
 * adapter can bind them directly.
 */
class NoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val bannerCard: CardView = itemView.findViewById(R.id.cv_home_banner)
    val bannerImage: ImageView = itemView.findViewById(R.id.iv_home_banner)
    val bannerTitle: TextView = itemView.findViewById(R.id.tv_home_banner)
}
