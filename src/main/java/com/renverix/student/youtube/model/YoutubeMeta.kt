package com.renverix.student.youtube.model

/** The details the video host gives for one video. */
class YoutubeMeta(private val isLive: Boolean) {
    fun getisLive(): Boolean = isLive
}
