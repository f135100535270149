/*
 * Each Extract call starts a new thread. On it, fetchMeta makes a blocking GET to the host's
 * get_video_info path and reads the live flag from the "videoDetails" object. The result or error
 * is posted through a main-looper handler, so both listener methods run on the main thread.
 */
package com.renverix.student.youtube

import android.os.Handler
import android.os.Looper
import com.renverix.student.youtube.model.YTMedia
import com.renverix.student.youtube.model.YTSubtitles
import com.renverix.student.youtube.model.YoutubeMeta
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Asks the video host (setting "youtube.url") for a video's details on a background thread and
 * answers on the main thread. Only the details are read, so the stream lists are always empty.
 */
class YoutubeStreamExtractor(private val listener: ExtractorListner) {

    interface ExtractorListner {
        fun onExtractionDone(
            adaptiveStream: List<YTMedia>,
            muxedStream: List<YTMedia>,
            subtitles: List<YTSubtitles>?,
            meta: YoutubeMeta?
        )

        fun onExtractionGoesWrong(exception: ExtractorException)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun Extract(videoId: String) {
        Thread {
            try {
                val meta = fetchMeta(videoId)
                mainHandler.post { listener.onExtractionDone(emptyList(), emptyList(), null, meta) }
            } catch (e: Exception) {
                // An ExtractorException passes through unchanged. Others, such as an IOException
                // or JSONException, are wrapped with the video id and kept as the cause.
                val error = e as? ExtractorException ?: ExtractorException("Could not get video $videoId", e)
                mainHandler.post { listener.onExtractionGoesWrong(error) }
            }
        }.start()
    }

    private fun fetchMeta(videoId: String): YoutubeMeta {
        // The default is used when the property is unset. The path is appended directly, so a base
        // given in the property needs a trailing slash.
        val base = System.getProperty("youtube.url", "https://www.youtube.com/")
        // Encoding the id keeps characters such as & or spaces from changing the query.
        val url = URL(base + "get_video_info?video_id=" + URLEncoder.encode(videoId, "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw ExtractorException("Video host answered ${connection.responseCode} for $videoId")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            // A missing "videoDetails" throws, and Extract turns that into an ExtractorException.
            // A missing "isLive" gives false through optBoolean.
            val details = JSONObject(body).getJSONObject("videoDetails")
            return YoutubeMeta(details.optBoolean("isLive"))
        } finally {
            // Runs on both paths, including the non-200 throw.
            connection.disconnect()
        }
    }
}
