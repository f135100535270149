/*
 * Shorthand extension functions that set a View's visibility to visible, invisible or gone.
 */
package com.renverix.student.base

import android.view.View

fun View.visible(){
    visibility = View.VISIBLE
}

fun View.invisible(){
    visibility = View.INVISIBLE
}

fun View.gone(){
    visibility = View.GONE
}
