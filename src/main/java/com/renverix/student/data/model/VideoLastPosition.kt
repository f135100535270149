package com.renverix.student.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved playback position per video id; position is in seconds.
 */
@Entity(tableName = "videos")
class VideoLastPosition {
    @PrimaryKey
    var videoId: String = ""

    @ColumnInfo(name = "lastPosition")
    var position: Long = 0

    var completed: Boolean = false
}
