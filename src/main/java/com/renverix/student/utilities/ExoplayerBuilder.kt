/*
 * Builds lazily, then hands out, the objects that playback and downloads share: a database
 * provider, the download cache in app storage, one DownloadManager with its tracker, and
 * cache-reading data sources. The methods that create these are synchronized on the builder, so
 * concurrent first calls still produce a single manager and provider.
 */
package com.renverix.student.utilities

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.io.File
import java.util.concurrent.Executors

/**
 * Made once per process by CommonApplication. The download cache, its database, the download
 * manager and the tracker are built on first use and then shared by the player, the download
 * service and the screens.
 */
class ExoplayerBuilder(context: Context) {

    /**
     * Only the application context is kept, so this long-lived object holds no activity.
     */
    private val appContext: Context = context.applicationContext
    /**
     * These three fields stay null until getDatabaseProvider or ensureDownloadManagerInitialized
     * first fills them, and they are never reset.
     */
    private var databaseProvider: DatabaseProvider? = null
    private var downloadManager: DownloadManager? = null
    private var downloadTracker: ExoplayerDownloadTracker? = null
    /**
     * One HTTP factory serves downloads, the tracker and streaming; cross-protocol redirects let
     * an http URL redirect to https and the reverse.
     */
    private val httpDataSourceFactory: DataSource.Factory =
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

    val downloadManagerInstance: DownloadManager?
        get() {
            ensureDownloadManagerInitialized()
            return downloadManager
        }

    /**
     * Reads through the download cache first, so a downloaded lecture plays without the network;
     * anything not in the cache comes from the network and is not written to the cache.
     */
    fun getDataSourceFactory(context: Context): DataSource.Factory =
        CacheDataSource.Factory()
            .setCache(getDownloadCache(appContext))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory))
            .setCacheWriteDataSinkFactory(null)

    @Synchronized
    fun getDownloadTracker(context: Context): ExoplayerDownloadTracker {
        // The tracker is created in the same step as the manager, which is what makes the non-null
        // assertion hold.
        ensureDownloadManagerInitialized()
        return downloadTracker!!
    }

    @Synchronized
    fun getDownloadCache(context: Context): Cache {
        // Falls back to internal storage when getExternalFilesDir returns null, as it does when
        // external storage is unavailable; in that case downloads live in filesDir/downloads.
        val downloadContentDirectory =
            File(appContext.getExternalFilesDir(null) ?: appContext.filesDir, DOWNLOAD_CONTENT_DIRECTORY)
        return ExoplayerCache.getInstance(getDatabaseProvider(), downloadContentDirectory)
    }

    @Synchronized
    private fun getDatabaseProvider(): DatabaseProvider {
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(appContext)
        }
        return databaseProvider!!
    }

    /**
     * The synchronized methods here all lock the same builder, and Java monitors are reentrant, so
     * the nested calls to getDatabaseProvider and getDownloadCache do not block on the lock
     * already held.
     */
    @Synchronized
    private fun ensureDownloadManagerInitialized() {
        if (downloadManager == null) {
            // The manager runs download work on a pool of DOWNLOAD_THREADS (6) threads and keeps
            // its state through the shared database provider.
            downloadManager = DownloadManager(
                appContext,
                getDatabaseProvider(),
                getDownloadCache(appContext),
                httpDataSourceFactory,
                Executors.newFixedThreadPool(DOWNLOAD_THREADS)
            )
            downloadTracker =
                ExoplayerDownloadTracker(appContext, httpDataSourceFactory, downloadManager!!)
        }
    }

    companion object {
        private const val DOWNLOAD_CONTENT_DIRECTORY = "downloads"
        private const val DOWNLOAD_THREADS = 6

        /**
         * PREFER ranks extension renderers ahead of the platform's for the same format, while ON
         * keeps extension renderers available but behind the platform's.
         */
        @JvmStatic
        fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory =
            DefaultRenderersFactory(context.applicationContext)
                .setExtensionRendererMode(
                    if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                    else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                )
    }
}
