/*
 * Pairs a playback speed label with a mutable flag marking it as selected.
 */
package com.renverix.student.youtube.model

class PlaybackList(
    var isPlaybackSpeedSelected: Boolean = false,
    var playbackSpeed: String = ""
)
