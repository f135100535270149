/*
 * Checks the fallback YouTube player screen, which plays the video id passed as "url" from the
 * start and pauses with the activity. It follows the lecture's comments in the Realtime Database
 * under the lectureId node and lists only the signed-in user's own ones. Posting adds a row headed
 * by the name from the "user" preferences, and after the screen is destroyed new comments no
 * longer reach its list.
 */
package com.renverix.student.video;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.database.FirebaseDatabase;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.renverix.student.R;
import com.renverix.student.models.CommentViewModel;
import com.renverix.student.youtube.ExceptionYouTubeActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RealtimeCommentsTest extends VideoTestBase {

    private static void put(String uid, String text, long timestamp) {
        CommentViewModel c = new CommentViewModel();
        c.setName("Seeded"); c.setUid(uid); c.setComment(text); c.setTimestamp(timestamp);
        // Each comment is keyed by its timestamp under the lecture node, so two puts with the same
        // timestamp would overwrite each other.
        FirebaseDatabase.getInstance().getReference("alg2").child(String.valueOf(timestamp)).setValue(c);
    }

    @Test
    public void postsAndListsOwnCommentsUnderTheLecture() {
        put("stu1", "Earlier note", 1000L);
        put("stu2", "Someone else's note", 2000L);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("name", "Riya Sharma").commit();
        signIn();
        ActivityController<ExceptionYouTubeActivity> c = Robolectric.buildActivity(ExceptionYouTubeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExceptionYouTubeActivity.class)
                        .putExtra("url", "alg2Linear2").putExtra("lectureId", "alg2")).setup();
        ExceptionYouTubeActivity a = c.get();
        YouTubePlayerView player = a.findViewById(R.id.yv_exception);
        assertEquals("alg2Linear2", player.getVideoId());
        assertEquals(0f, player.getStartSeconds(), 0f);
        assertFalse(player.isLiveVideoUI());
        // It starts playing without a tap, from 0 s, as a recorded video rather than a live one.
        assertTrue(player.isPlaying());
        c.pause();
        assertFalse(player.isPlaying());
        c.resume();
        RecyclerView list = a.findViewById(R.id.rv_lecture_comments);
        // Only stu1's note is listed; stu2's is filtered out.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Earlier note", texts(list.getChildAt(0)).get(1));

        EditText field = a.findViewById(R.id.et_lecture_comment);
        // A single space is rejected like an empty field, so only the next send adds a row.
        field.setText(" ");
        a.findViewById(R.id.bt_send_comment).performClick();
        field.setText("Slope means rise over run");
        a.findViewById(R.id.bt_send_comment).performClick();
        // Counts adapter items rather than laid-out children, so the check does not depend on
        // layout having run.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Riya Sharma", "Slope means rise over run"), texts(list.getChildAt(0)).subList(0, 2));

        // A closed screen no longer follows the lecture's comments.
        c.pause().stop().destroy();
        put("stu1", "Written after leaving", 3000L);
        waitFor(() -> true);
        // Still two items: the comment written after destroy never reached the adapter.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
