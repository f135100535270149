/*
 * Checks the player's quality button and fullscreen toggle on two lectures from the local media
 * host. One is an audio-only WAV, which has no video track to choose. The other is an HLS master
 * playlist with two variants, and picking one in the quality dialog must leave a video
 * TrackSelectionOverride on the shared DefaultTrackSelector. Fullscreen switches the requested
 * orientation, and after the configuration change the layout hides or shows the comment views.
 */
package com.renverix.student.video;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.renverix.student.R;
import com.renverix.student.utilities.ExoplayerUtils;
import com.renverix.student.youtube.YouTubeActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QualityAndFullscreenTest extends VideoTestBase {

    @Test
    public void qualityDialogPicksHlsVariantAndFullscreenHidesComments() throws Exception {
        startMedia(30);
        addLecture("alg5", "Revision class", "alg5Quality", mediaBase + "revision.wav");
        addLecture("alg6", "Quadratics in HD", "alg6Quad06", mediaBase + "hls/master.m3u8");
        signIn();

        // A lecture with no video track: nothing to choose.
        ActivityController<YouTubeActivity> audio = open("Revision class");
        View quality = audio.get().findViewById(R.id.exo_quality_);
        // The quality button appears only once playback has begun.
        playUntil(() -> quality.getVisibility() == View.VISIBLE);
        quality.performClick();
        assertEquals("No track found!!", ShadowToast.getTextOfLatestToast());
        audio.pause().stop().destroy();

        // The m3u8 lecture is read as HLS: its two variants are offered, and a pick pins the video track.
        ActivityController<YouTubeActivity> c = open("Quadratics in HD");
        YouTubeActivity a = c.get();
        DefaultTrackSelector selector = ExoplayerUtils.getSharedInstance().getTrackSelector();
        // Mapped track info exists once tracks are known, which the dialog needs; the master
        // playlist is enough even though its segments never arrive.
        playUntil(() -> selector.getCurrentMappedTrackInfo() != null);
        a.findViewById(R.id.exo_quality_).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) labels.add(rows.getAdapter().getItem(i).toString());
        // Three rows for two variants, with 360p second, so one other row comes before the
        // variants.
        assertEquals(3, labels.size());
        assertEquals("360p", labels.get(1));
        int hd = labels.indexOf("720p");
        // Clicks by position and id, as a tap on that dialog row would.
        rows.performItemClick(null, hd, hd);
        waitFor(() -> !dialog.isShowing());
        TrackSelectionOverride pinned = null;
        for (TrackSelectionOverride o : selector.getParameters().overrides.values())
            if (o.getType() == C.TRACK_TYPE_VIDEO) pinned = o;
        assertEquals(720, pinned.mediaTrackGroup.getFormat(pinned.trackIndices.get(0)).height);

        // Fullscreen turns the screen and hides the comments; a second tap brings them back.
        a.findViewById(R.id.exo_fullScreen_).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // The test applies the land qualifier and a configuration change itself, so the activity
        // handles the rotated configuration as it would after a real rotation.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        assertEquals(View.GONE, a.findViewById(R.id.ll_comment).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_lecture_comments).getVisibility());
        a.findViewById(R.id.exo_fullScreen_).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        // Back in portrait, the comment input shows again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_comment).getVisibility());
    }
}
