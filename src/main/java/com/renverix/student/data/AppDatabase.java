/*
 * A Room database with a single entity table of video playback positions, at schema version 1 with
 * no exported schema; Room supplies the implementation of the DAO getter.
 */
package com.renverix.student.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.renverix.student.data.dao.VideoLastPositionDao;
import com.renverix.student.data.model.VideoLastPosition;

@Database(entities = {VideoLastPosition.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract VideoLastPositionDao videoLastPositionDao();
}
