/*
 * Creates one app-wide ExoplayerBuilder when the process starts and, on API 26 and later where
 * channels exist, registers the "renverix" notification channel.
 */
package com.renverix.student

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.renverix.student.utilities.ExoplayerBuilder

class CommonApplication: Application() {

    companion object {
        /**
         * Null until onCreate runs; the getter below reads this same companion field.
         */
        var sExoplayerBuilder: ExoplayerBuilder? = null
    }

    override fun onCreate() {
        super.onCreate()
        sExoplayerBuilder = ExoplayerBuilder(this)
        // NotificationService posts on this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel("renverix", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    fun getsExoplayerBuilder(): ExoplayerBuilder? {
        return sExoplayerBuilder
    }

}
