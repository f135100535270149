// Stand-in for the YouTube player view of the android-youtube-player library (this package is not
// served here). It plays nothing, since YouTube's player can't be had, but keeps what it was asked
// to play (video id, start second, speed, live UI, playing or paused), shows it as text and
// reports the playing state and the start second to its listeners. Its one button stands for the
// player UI's custom action (the app's playback-speed button).
package com.pierfrancescosoffritti.androidyoutubeplayer.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class YouTubePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var videoId: String? = null
        private set
    var startSeconds = 0f
        private set
    var playbackRate = 1f
        private set
    var isLiveVideoUI = false
        private set
    var isPlaying = false
        private set

    private val listeners = ArrayList<YouTubePlayerListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val statusView = TextView(context)
    private val customActionButton = Button(context)

    init {
        customActionButton.visibility = GONE
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(statusView)
            addView(customActionButton)
        })
    }

    fun addListener(listener: YouTubePlayerListener) {
        listeners.add(listener)
    }

    fun setCustomAction1(label: CharSequence, listener: OnClickListener) {
        customActionButton.text = label
        customActionButton.setOnClickListener(listener)
        customActionButton.visibility = VISIBLE
    }

    fun enableLiveVideoUI(enable: Boolean) {
        isLiveVideoUI = enable
        showStatus()
    }

    /** Starts "playing" the video at the given second; listeners hear of it from the main looper. */
    fun loadVideo(videoId: String, startSeconds: Float) {
        this.videoId = videoId
        this.startSeconds = startSeconds
        setPlaying(true)
        mainHandler.post { listeners.forEach { it.onCurrentSecond(startSeconds) } }
    }

    fun play() = setPlaying(true)

    fun pause() = setPlaying(false)

    fun setPlaybackRate(rate: Float) {
        playbackRate = rate
        showStatus()
    }

    fun release() {
        setPlaying(false)
        listeners.clear()
    }

    private fun setPlaying(playing: Boolean) {
        isPlaying = playing
        showStatus()
        mainHandler.post { listeners.forEach { it.onPlayingChanged(playing) } }
    }

    private fun showStatus() {
        statusView.text = "$videoId from ${startSeconds.toInt()} s, ${playbackRate}x" +
                (if (isLiveVideoUI) ", live" else "") + if (isPlaying) ", playing" else ", paused"
    }
}
