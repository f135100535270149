/*
 * Mirrors the download manager's stored downloads in a map keyed by media URI and passes each
 * change on to the tracker's own listeners. The constructor registers an inner DownloadManager
 * listener and then fills the map from the download index. toggleDownload uses the map to choose
 * between two commands to ExoplayerDownloadService: remove the download, or prepare a
 * DownloadHelper and add a new request. The map itself changes only when the manager reports back.
 */
package com.renverix.student.utilities;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.renverix.student.R;
import com.renverix.student.service.ExoplayerDownloadService;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the state of every lecture download, keyed by the media URI, and tells its listeners
 * when one changes. Downloads are started and removed through ExoplayerDownloadService.
 */
public class ExoplayerDownloadTracker {

    public interface Listener {
        void onDownloadsChanged(Download download);
    }

    private static final String TAG = "ExoplayerDownloadTracker";

    private final Context context;
    private final DataSource.Factory httpDataSourceFactory;
    /**
     * Iteration runs over a snapshot, so a listener may add or remove listeners during a callback.
     * Adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Holds one entry per URI, so a newer download of the same URI replaces the older one.
     */
    private final HashMap<Uri, Download> downloads = new HashMap<>();
    private final DownloadIndex downloadIndex;

    public ExoplayerDownloadTracker(
            Context context, DataSource.Factory httpDataSourceFactory, DownloadManager downloadManager) {
        // The application context is kept rather than the caller's, and is used for the service
        // commands and toasts.
        this.context = context.getApplicationContext();
        this.httpDataSourceFactory = httpDataSourceFactory;
        downloadIndex = downloadManager.getDownloadIndex();
        downloadManager.addListener(new DownloadManagerListener());
        loadDownloads();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The request of this URI's download when it was made under this id and has not failed.
     */
    @Nullable
    public DownloadRequest getDownloadRequest(Uri uri, String id) {
        Download download = downloads.get(uri);
        // A download stored under id "a" and asked for with id "b" gives null, so toggleDownload
        // queues a new download instead of removing it. A failed download also gives null, so
        // toggling it starts it again.
        return download != null && download.state != Download.STATE_FAILED && download.request.id.equals(id)
                ? download.request : null;
    }

    /**
     * The download of this URI in any state, or null when there is none.
     */
    public Download getDownloadStatus(Uri uri) {
        return downloads.get(uri);
    }

    /**
     * Removes the item's download if it has one; otherwise prepares the item and queues it, with the
     * media id as the request id and the title as the request data.
     */
    public void toggleDownload(FragmentManager fragmentManager, MediaItem mediaItem, RenderersFactory renderersFactory) {
        DownloadRequest request = getDownloadRequest(mediaItem.localConfiguration.uri, mediaItem.mediaId);
        if (request != null) {
            // The trailing false sends the command without asking the service to start in the
            // foreground. The map entry goes only when onDownloadRemoved arrives.
            DownloadService.sendRemoveDownload(context, ExoplayerDownloadService.class, request.id, false);
            return;
        }
        CharSequence title = mediaItem.mediaMetadata.title;
        DownloadHelper helper = DownloadHelper.forMediaItem(context, mediaItem, renderersFactory, httpDataSourceFactory);
        helper.prepare(new DownloadHelper.Callback() {
            @Override
            public void onPrepared(DownloadHelper helper) {
                // A null title becomes an empty string, stored as UTF-8 bytes in the request's
                // data. The media id becomes the request id that getDownloadRequest later
                // compares.
                DownloadRequest downloadRequest = helper.getDownloadRequest(
                        mediaItem.mediaId, Util.getUtf8Bytes(title == null ? "" : title.toString()));
                DownloadService.sendAddDownload(context, ExoplayerDownloadService.class, downloadRequest, false);
                // Both callbacks release the helper, so each prepare ends in exactly one release.
                helper.release();
            }

            @Override
            public void onPrepareError(DownloadHelper helper, IOException e) {
                Log.e(TAG, "Failed to start download", e);
                Toast.makeText(context, R.string.download_start_error, Toast.LENGTH_LONG).show();
                helper.release();
            }
        });
    }

    private void loadDownloads() {
        // Try-with-resources closes the cursor on both paths. A read failure keeps whatever
        // entries were put before it and only logs.
        try (DownloadCursor cursor = downloadIndex.getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Log.w(TAG, "Failed to query downloads", e);
        }
    }

    private class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
            // Every state report, including progress and failure, overwrites the URI's entry.
            downloads.put(download.request.uri, download);
            for (Listener listener : listeners) {
                listener.onDownloadsChanged(download);
            }
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            // Listeners get the same callback as for a change. getDownloadStatus returns null for
            // this URI from now on.
            downloads.remove(download.request.uri);
            for (Listener listener : listeners) {
                listener.onDownloadsChanged(download);
            }
        }
    }
}
