/*
 * Holds one lazily built SimpleCache with a NoOpCacheEvictor, so cached media is never evicted
 * automatically. Both arguments are used only on the first getInstance call, where they must be
 * non-null.
 */
package com.renverix.student.utilities

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object ExoplayerCache {

    private var sDownloadCache: SimpleCache? = null

    fun getInstance(
            databaseProvider: DatabaseProvider?,
            downloadContentDirectory: File?
    ): SimpleCache {
        if (sDownloadCache == null) {
            val evictor = NoOpCacheEvictor()
            sDownloadCache = SimpleCache(downloadContentDirectory!!, evictor, databaseProvider!!)
        }
        return sDownloadCache!!
    }

}
