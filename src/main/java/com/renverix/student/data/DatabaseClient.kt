package com.renverix.student.data

import android.content.Context
import androidx.room.Room

/**
 * Holds the one Room database of the app. Its DAO calls block, so callers run them off the main
 * thread.
 */
class DatabaseClient private constructor(context: Context) {

    val appDatabase: AppDatabase =
        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "student.db").build()

    companion object {
        private var instance: DatabaseClient? = null

        @Synchronized
        fun getInstance(context: Context): DatabaseClient =
            instance ?: DatabaseClient(context).also { instance = it }
    }
}
