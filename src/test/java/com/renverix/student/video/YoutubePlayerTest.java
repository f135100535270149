/*
 * Checks that a live lecture resumes at its saved position and that the player's speed dialog
 * changes playback speed. A saved position of 75 seconds is stored, the user is signed in through
 * the base class, and the activity is opened on a lecture intent. The test waits for the player to
 * load, taps the first button in the player's view tree, and picks the third of four speed
 * entries. It then destroys the activity and reopens it with the "youtube.url" property pointing
 * at a local address, expecting the same start second and no live UI.
 */
package com.renverix.student.video;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.renverix.student.R;
import com.renverix.student.data.DatabaseClient;
import com.renverix.student.data.model.VideoLastPosition;
import com.renverix.student.youtube.YouTubeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class YoutubePlayerTest extends VideoTestBase {

    @Test
    public void liveLectureStartsAtSavedSecondAndSpeedDialogChangesSpeed() throws Exception {
        VideoLastPosition row = new VideoLastPosition();
        row.setVideoId("alg3LiveQ03");
        row.setPosition(75);
        // The insert runs on its own thread and is joined, so the saved row exists before the
        // activity is built and reads it.
        Thread t = new Thread(() -> DatabaseClient.Companion.getInstance(RuntimeEnvironment.getApplication())
                .getAppDatabase().videoLastPositionDao().insert(row));
        t.start(); t.join();
        signIn();
        Intent open = lectureIntent("Weekly doubt session");

        ActivityController<YouTubeActivity> c = Robolectric.buildActivity(YouTubeActivity.class, open).setup();
        YouTubePlayerView player = c.get().findViewById(R.id.youtube_view);
        waitFor(() -> player.getVideoId() != null);
        assertEquals("alg3LiveQ03", player.getVideoId());
        assertEquals(75f, player.getStartSeconds(), 0f);
        assertTrue(player.isLiveVideoUI());
        assertTrue(player.isPlaying());

        button(player).performClick();
        AlertDialog speed = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list fills in later, so the test waits for four entries before clicking position 2,
        // which the next assertion ties to the 1.5 rate.
        waitFor(() -> speed.getListView().getChildCount() == 4);
        speed.getListView().performItemClick(speed.getListView().getChildAt(2), 2, 2);
        assertEquals(1.5f, player.getPlaybackRate(), 0f);
        assertFalse(speed.isShowing());

        // Leaving keeps the second the player reported; the video host down, the lecture plays as not live.
        c.pause().stop().destroy();
        assertFalse(player.isPlaying());
        String host = System.getProperty("youtube.url");
        // This points the video host at a local address that the test treats as down, and the
        // finally block restores the old value for later tests.
        System.setProperty("youtube.url", "http://127.0.0.1:9/");
        try {
            c = Robolectric.buildActivity(YouTubeActivity.class, open).setup();
            YouTubePlayerView again = c.get().findViewById(R.id.youtube_view);
            waitFor(() -> again.getVideoId() != null);
            assertEquals(75f, again.getStartSeconds(), 0f);
            assertFalse(again.isLiveVideoUI());
        } finally {
            System.setProperty("youtube.url", host);
        }
    }

    /**
     * Searches depth-first in child order and returns the first Button at any depth, or null when
     * the tree has none.
     */
    private static Button button(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof Button) return (Button) v;
            if (v instanceof ViewGroup && button((ViewGroup) v) != null) return button((ViewGroup) v);
        }
        return null;
    }
}
