// Stand-in for the player listener of the android-youtube-player library (see YouTubePlayerView):
// what the stand-in view reports about the video it was asked to play.
package com.pierfrancescosoffritti.androidyoutubeplayer.player

interface YouTubePlayerListener {
    fun onPlayingChanged(playing: Boolean)

    fun onCurrentSecond(second: Float)
}
