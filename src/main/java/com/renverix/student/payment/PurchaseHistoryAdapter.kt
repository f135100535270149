/*
 * Binds each PurchaseHistoryModel in the list it is given to one inflated row, filling in the
 * course, payment id, amount and purchase time. It reads the list directly, so the count and
 * contents follow whatever the owner added before notifying.
 */
package com.renverix.student.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renverix.student.R
import com.renverix.student.models.PurchaseHistoryModel
import java.text.SimpleDateFormat

class PurchaseHistoryAdapter(private val orders: ArrayList<PurchaseHistoryModel>) :
    RecyclerView.Adapter<PurchaseHistoryViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseHistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_purchase_history_row, parent, false)
        return PurchaseHistoryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: PurchaseHistoryViewHolder, position: Int) {
        holder.course.text = orders[position].course
        holder.paymentId.text = "PAYMENT ID: " + orders[position].paymentId
        holder.paymentAmount.text = "AMOUNT: " + orders[position].amount
        // createdAt is formatted as epoch milliseconds, first as a locale date and then as 12-hour
        // time with a marker, such as "03:05 PM".
        holder.paymentDate.text = "PURCHASED AT: " + SimpleDateFormat.getDateInstance().format(orders[position].createdAt) + ", " + SimpleDateFormat(
            "hh:mm aa").format(
            orders[position].createdAt)
    }

}
