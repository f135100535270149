/*
 * Exercises offline downloads of a lecture. The player's download button starts an ExoPlayer
 * download, and the test itself delivers the app's service intents to the download service. The
 * lecture then plays from the cached copy after the media host is stopped. The profile screen's
 * clear button removes the cache. The download list screen shows an in-progress download and
 * cancels it, while the /slow/ path and the shared latch keep that download at exactly half until
 * the test releases it.
 */
package com.renverix.student.video;

import static org.junit.Assert.*;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.offline.Download;
import com.renverix.student.CommonApplication;
import com.renverix.student.R;
import com.renverix.student.profile.ProfileActivity;
import com.renverix.student.utilities.ExoplayerDownloadTracker;
import com.renverix.student.youtube.DownloadListActivity;
import com.renverix.student.youtube.YouTubeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DownloadsTest extends VideoTestBase {

    @Test
    public void downloadedLecturePlaysOfflineAndProfileClearsDownloads() throws Exception {
        // Called first in both tests, before the player screen creates the download machinery.
        networkUp();
        startMedia(30);
        String url = mediaBase + "revision.wav";
        addLecture("alg5", "Revision class", "alg5Offline", url);
        signIn();
        ActivityController<YouTubeActivity> c = open("Revision class");
        View button = c.get().findViewById(R.id.download_view);
        TextView label = c.get().findViewById(R.id.download_target_tv);
        // The button shows only once playback is under way, so the test plays until then before
        // reading its label.
        playUntil(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("Download", label.getText().toString());
        button.performClick();
        // Each round hands pending service intents to the download service and moves the clock on,
        // until the label reports the finished download.
        playUntil(() -> { runServices(); return "Downloaded".equals(label.getText().toString()); });
        assertEquals("Playing Video Offline!!", ShadowToast.getTextOfLatestToast());
        // A second tap on a finished download does not delete it; removal is left to the profile
        // screen.
        button.performClick();
        assertEquals("To Delete Downloaded videos, please go to profile section.", ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();

        // With the host gone the lecture still plays, from the downloaded copy.
        media.stop(0);
        c = open("Revision class");
        View again = c.get().findViewById(R.id.download_view);
        // The label reads "Downloaded" as soon as the screen opens, with no host to reach.
        assertEquals("Downloaded", ((TextView) c.get().findViewById(R.id.download_target_tv)).getText().toString());
        playUntil(() -> again.getVisibility() == View.VISIBLE);
        c.pause().stop().destroy();

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Button clear = profile.findViewById(R.id.delete_cache_btn);
        assertTrue(clear.getText().toString(), clear.getText().toString().startsWith("Clear Downloaded Videos"));
        clear.performClick();
        // The clear button asks for confirmation first; only the positive button starts the
        // removal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ExoplayerDownloadTracker tracker = CommonApplication.Companion.getSExoplayerBuilder().getDownloadTracker(profile);
        // Removal also goes through the download service, so its intents must keep being run until
        // the tracker has no entry for the URL.
        playUntil(() -> { runServices(); return tracker.getDownloadStatus(Uri.parse(url)) == null; });
        assertFalse(CommonApplication.Companion.getSExoplayerBuilder().getDownloadCache(profile).getKeys().contains(url));
        assertEquals("No Downloaded Videos Found", clear.getText().toString());
    }

    @Test
    public void downloadListShowsRunningDownloadAndRemovesIt() throws Exception {
        networkUp();
        startMedia(30);
        // Under /slow/ the host sends half the file and then holds the connection on the latch, so
        // the download stops at 50 percent.
        String url = mediaBase + "slow/factorising.wav";
        addLecture("alg5", "Factorising, worked examples", "alg5Factor5", url);
        signIn();
        ActivityController<YouTubeActivity> c = open("Factorising, worked examples");
        View button = c.get().findViewById(R.id.download_view);
        button.performClick();
        ExoplayerDownloadTracker tracker = CommonApplication.Companion.getSExoplayerBuilder().getDownloadTracker(c.get());
        playUntil(() -> {
            runServices();
            Download d = tracker.getDownloadStatus(Uri.parse(url));
            return d != null && d.getPercentDownloaded() == 50f;
        });
        assertEquals("Downloading", ((TextView) c.get().findViewById(R.id.download_target_tv)).getText().toString());

        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class,
                DownloadListActivity.Companion.getActivityIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = list.findViewById(R.id.download_rv);
        waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.title_tv) != null);
        View row = rows.getChildAt(0);
        assertEquals("Factorising, worked examples", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Downloading", ((TextView) row.findViewById(R.id.status_tv)).getText().toString());
        // The 30 s WAV is 44 header bytes plus 240000 samples, 240044 bytes in all; half of that
        // is 120022 bytes, shown as 120.02 KB.
        assertEquals("50 % | 120.02 KB", ((TextView) row.findViewById(R.id.percentage_tv)).getText().toString());
        row.findViewById(R.id.down_btn).performClick();
        // Opening the latch lets the held response thread finish, so the cancelled download's
        // connection is not left hanging.
        hold.countDown();
        playUntil(() -> { runServices(); return tracker.getDownloadStatus(Uri.parse(url)) == null; });
        // One child remains but it has no title view, so the download row has been replaced by a
        // different view once the entry is gone.
        waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.title_tv) == null);
    }
}
