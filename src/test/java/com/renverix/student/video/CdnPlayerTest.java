/*
 * Checks that a lecture with a CDN URL plays through the shared ExoPlayer instance from the local
 * media host. Leaving the player must store the position in Room, keyed by the lecture's "url"
 * value. Reopening must then seek to that stored position, and leaving again must overwrite it.
 */
package com.renverix.student.video;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import com.google.android.exoplayer2.Player;
import com.renverix.student.R;
import com.renverix.student.utilities.ExoplayerUtils;
import com.renverix.student.youtube.YouTubeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CdnPlayerTest extends VideoTestBase {

    @Test
    public void cdnLectureResumesAtSavedPositionAndSavesOnLeave() throws Exception {
        startMedia(30);
        String url = mediaBase + "revision.wav";
        addLecture("alg5", "Revision class", "alg5Revise5", url);
        signIn();
        Intent open = lectureIntent("Revision class");
        // The row's tap passes the media address under "cdnUrl", and the player loads exactly that
        // URI.
        assertEquals(url, open.getStringExtra("cdnUrl"));

        ActivityController<YouTubeActivity> c = Robolectric.buildActivity(YouTubeActivity.class, open).setup();
        Player player = ExoplayerUtils.getSharedInstance().getPlayerView().getPlayer();
        waitFor(() -> player.getCurrentMediaItem() != null);
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(0, player.getCurrentPosition());
        View download = c.get().findViewById(R.id.download_view);
        // Playing past 5000 ms with the download button shown means playback is under way with a
        // position worth saving.
        playUntil(() -> download.getVisibility() == View.VISIBLE && player.getCurrentPosition() > 5000);
        c.pause().stop().destroy();
        waitFor(() -> saved("alg5Revise5") != null);
        long first = saved("alg5Revise5").getPosition();
        // Positions are stored in whole seconds, so after more than 5 s of play at least 4 is
        // expected, allowing for the reporting lag.
        assertTrue("saved " + first, first >= 4);

        // Back on the lecture: the player starts where the user left, and leaving again updates the row.
        c = Robolectric.buildActivity(YouTubeActivity.class, open).setup();
        Player again = ExoplayerUtils.getSharedInstance().getPlayerView().getPlayer();
        waitFor(() -> again.getCurrentMediaItem() != null);
        // The resume seeks to the saved whole second, so the player's milliseconds divided by 1000
        // equal it exactly.
        assertEquals(first, again.getCurrentPosition() / 1000);
        // The row takes the second last reported (every half second), so play past first + 3.5.
        playUntil(() -> again.getCurrentPosition() > (first + 4) * 1000);
        c.pause().stop().destroy();
        // Waiting for anything above first + 2 rather than an exact value leaves room for that
        // lag.
        waitFor(() -> saved("alg5Revise5").getPosition() > first + 2);
    }
}
