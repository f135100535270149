/*
 * Shows each Topic as a card with its name and video count, and reports taps by topic name to the
 * TopicAdapterListener given at construction. The adapter keeps the list it is given, reads it by
 * position and size, and holds no other state.
 */
package com.renverix.student.course.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.renverix.student.R
import com.renverix.student.data.model.Topic

class TopicAdapter(private val horizontalList: List<Topic>, private val topicAdapterListener: TopicAdapterListener) : RecyclerView.Adapter<TopicAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var tvSubtitle: TextView =view.findViewById(R.id.tvSubTitle)
        var container : CardView =view.findViewById(R.id.container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_subject_topic_layout, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model: Topic = horizontalList[position]
        holder.tvTitle.text = model.name
        // Builds the subtitle from the count, so a count of 12 gives "12 videos"; the suffix stays
        // plural even for a count of 1.
        holder.tvSubtitle.text = model.count.toString().plus(" videos")
        // Each bind replaces the card's listener, so a recycled card reports the topic it
        // currently shows.
        holder.container.setOnClickListener {
            topicAdapterListener.onTopicListener(model.name)
        }
    }

    override fun getItemCount(): Int {
        return horizontalList.size
    }

    interface TopicAdapterListener {
        fun onTopicListener(topic: String)
    }
}
