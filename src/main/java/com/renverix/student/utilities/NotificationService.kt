package com.renverix.student.utilities

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renverix.student.R

class NotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    /**
     * Only messages with a data payload raise a local notification, whose title and body come from
     * the notification part; a message without one raises none.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            super.onMessageReceived(remoteMessage)
            remoteMessage.notification?.let { showNotification(it.title ?: "", it.body ?: "") }
        } else {
            super.onMessageReceived(remoteMessage)
        }
    }

    private fun showNotification(title : String, message : String) {
        // On Android 8 and later the channel "renverix" must already exist or nothing is
        // shown.
        val builder =
            NotificationCompat
                .Builder(this, "renverix")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_info_24px)
                .setAutoCancel(true)
                .setContentText(message)
        val notificationManager = NotificationManagerCompat.from(this)
        // The fixed id 100 means each new notification replaces the previous one.
        notificationManager.notify(100, builder.build())
    }

}
