package com.renverix.student.youtube.model

/** The details the video host gives for one video. */
class YoutubeMeta(
    val videoId: String,
    val title: String,
    val author: String,
    private val isLive: Boolean
) {
    fun getisLive(): Boolean = isLive
}
