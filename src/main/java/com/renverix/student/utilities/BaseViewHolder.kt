/*
 * Base RecyclerView holder that records the bound position and calls clear() on every onBind
 * before subclasses fill in their views.
 */
package com.renverix.student.utilities

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    var currentPosition = 0
        private set

    open fun onBind(position: Int) {
        currentPosition = position
        clear()
    }

    protected abstract fun clear()

}
