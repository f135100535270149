/*
 * Callback with no arguments, fired when a video is selected.
 */
package com.renverix.student.utilities

interface VideoSelection {
    fun onVideoSelected()
}
