package com.renverix.student.service

import android.app.Notification
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.renverix.student.CommonApplication
import com.renverix.student.R

/**
 * Runs the lecture downloads of ExoplayerBuilder's download manager, showing their progress in a
 * foreground notification. No scheduler: downloads waiting for the network resume when the app
 * starts the service again.
 *
 * The notification is built here rather than with ExoPlayer's DownloadNotificationHelper, which
 * needs androidx.core 1.6 on Android 12 and later (the app has core 1.5.0).
 */
class ExoplayerDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    DOWNLOAD_NOTIFICATION_CHANNEL_ID,
    R.string.download_channel_name,
    0
) {

    override fun getDownloadManager(): DownloadManager =
        CommonApplication.sExoplayerBuilder!!.downloadManagerInstance!!

    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        val percents = downloads
            .filter { it.state == Download.STATE_DOWNLOADING && it.percentDownloaded != C.PERCENTAGE_UNSET.toFloat() }
            .map { it.percentDownloaded }
        return NotificationCompat.Builder(this, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.baseline_downloading_black_24dp)
            .setContentTitle(getString(R.string.downloading_lectures))
            .setProgress(100, if (percents.isEmpty()) 0 else percents.average().toInt(), percents.isEmpty())
            .setOngoing(true)
            .setShowWhen(false)
            .build()
    }

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel"
    }
}
