/*
 * Looks up the four text views of one purchase row once, when the holder is created, so binding
 * only has to set their text.
 */
package com.renverix.student.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R

class PurchaseHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val course: TextView = itemView.findViewById(R.id.tv_course)
    val paymentId: TextView = itemView.findViewById(R.id.tv_payment_id)
    val paymentAmount: TextView = itemView.findViewById(R.id.tv_payment_amount)
    val paymentDate: TextView = itemView.findViewById(R.id.tv_payment_date)

}
