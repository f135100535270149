/*
 * One shared instance holds the current YouTube view and callback. initYoutubePlayer wires the
 * view's custom action and listener to forward speed-button taps, playback start and the current
 * second, then loads the video. Each forward reads the callback field when the event fires, so
 * setPlayerListener may be called before or after init. onDestroy releases the view and clears
 * both fields, so later calls do nothing until init runs again.
 */
package com.renverix.student.utilities

import android.content.Context
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.renverix.student.R

/**
 * Drives the one YouTube player view on screen and passes what it reports to the PlayerCallBack
 * set by the screen.
 */
class YoutubePlayerUtils private constructor() {

    private var playerView: YouTubePlayerView? = null
    private var playerCallBack: ExoplayerUtils.PlayerCallBack? = null

    fun initYoutubePlayer(
        videoId: String,
        view: YouTubePlayerView,
        startSeconds: Int,
        isLive: Boolean,
        context: Context
    ) {
        playerView = view
        view.enableLiveVideoUI(isLive)
        view.setCustomAction1(context.getString(R.string.playback_speed)) {
            playerCallBack?.onPlaybackSpeedClick()
        }
        view.addListener(object : YouTubePlayerListener {
            override fun onPlayingChanged(playing: Boolean) {
                // Only a change to playing is reported; pausing reports nothing.
                if (playing) playerCallBack?.onVideoStarted()
            }

            override fun onCurrentSecond(second: Float) {
                // toLong truncates, so 12.9 seconds reports as 12.
                playerCallBack?.onCurrentSecond(second.toLong())
            }
        })
        view.loadVideo(videoId, startSeconds.toFloat())
    }

    fun setPlayerListener(playerCallBack: ExoplayerUtils.PlayerCallBack) {
        this.playerCallBack = playerCallBack
    }

    /** Index 0 to 3 is 1x, 1.25x, 1.5x and 2x; any other index leaves the speed as it is. */
    fun changePlaybackSpeed(index: Int) {
        val rate = when (index) {
            0 -> 1f
            1 -> 1.25f
            2 -> 1.5f
            3 -> 2f
            else -> return
        }
        playerView?.setPlaybackRate(rate)
    }

    fun onPause() {
        playerView?.pause()
    }

    fun onResume() {
        playerView?.play()
    }

    fun onDestroy() {
        playerView?.release()
        playerView = null
        playerCallBack = null
    }

    companion object {
        /**
         * Created eagerly, once, when the companion is loaded.
         */
        private val instance = YoutubePlayerUtils()

        @JvmStatic
        fun getInstance(): YoutubePlayerUtils = instance
    }
}
