/*
 * Room DAO for the videos table that keeps a saved playback position per video. insert replaces
 * any row with the same key, while updatePosition changes only lastPosition and does nothing when
 * no row for that videoId exists yet.
 */
package com.renverix.student.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renverix.student.data.model.VideoLastPosition

@Dao
interface VideoLastPositionDao {
    @Query("SELECT * FROM videos WHERE videoId IS :videoId ")
    fun getVideoDetails(videoId: String): VideoLastPosition?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: VideoLastPosition)

    @Query("UPDATE videos set lastPosition = :position WHERE videoId IS :videoId ")
    fun updatePosition(videoId: String, position: Long)

}
