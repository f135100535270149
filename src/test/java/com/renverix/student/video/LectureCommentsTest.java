/*
 * Checks lecture comments on the native player screen, which keeps them in Firestore under
 * chat/<videoId>/<videoId>. The screen lists only the signed-in user's comments for the current
 * lecture, newest first. The send button stores a new comment carrying the uid, lecture, video and
 * course title, with the poster's name taken from the "user" preferences.
 */
package com.renverix.student.video;

import static org.junit.Assert.*;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.renverix.student.R;
import com.renverix.student.youtube.YouTubeActivity;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LectureCommentsTest extends VideoTestBase {

    /**
     * Builds a comment shaped as the app stores it; every seed shares one video id, so only uid
     * and lectureId tell them apart.
     */
    private static Map<String, Object> comment(String uid, String lectureId, String text, long timestamp) {
        Map<String, Object> m = new HashMap<>();
        m.put("name", "Seeded"); m.put("uid", uid); m.put("timestamp", timestamp); m.put("comment", text);
        m.put("videoId", "alg1Intro01"); m.put("title", "Algebra Basics"); m.put("lectureId", lectureId);
        return m;
    }

    @Test
    public void postsCommentUnderVideoAndListsOwnLectureCommentsNewestFirst() {
        CollectionReference chat = FirebaseFirestore.getInstance().collection("chat").document("alg1Intro01")
                .collection("alg1Intro01");
        // The three seeds are the user's own comment on this lecture, another user's, and the
        // user's own on a different lecture; one listed row shows both the uid and the lectureId
        // filters apply.
        chat.add(comment("stu1", "alg1", "Older question", 1000L));
        chat.add(comment("stu2", "alg1", "Someone else's question", 2000L));
        chat.add(comment("stu1", "geo1", "Question on another lecture", 3000L));
        // The posted name comes from these preferences, which is why the new row shows "Riya
        // Sharma" rather than "Seeded".
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("name", "Riya Sharma").commit();
        signIn();
        YouTubeActivity a = open("Numbers and variables").get();
        RecyclerView list = a.findViewById(R.id.rv_lecture_comments);
        waitFor(() -> list.getChildCount() == 1);
        assertFalse(texts(list).contains("Someone else's question"));

        EditText field = a.findViewById(R.id.et_lecture_comment);
        // Blank input is ignored: no row appears and, as the count of four below shows, nothing is
        // stored.
        field.setText("   ");
        a.findViewById(R.id.bt_send_comment).performClick();
        field.setText("Why is x a letter?");
        a.findViewById(R.id.bt_send_comment).performClick();
        waitFor(() -> list.getChildCount() == 2);
        // A successful send clears the field.
        assertEquals("", field.getText().toString());
        // Newest first: the new comment sits above "Older question".
        assertEquals(Arrays.asList("Riya Sharma", "Why is x a letter?"), texts(list.getChildAt(0)).subList(0, 2));
        assertEquals("Older question", texts(list.getChildAt(1)).get(1));

        Task<QuerySnapshot> all = chat.get();
        waitFor(all::isComplete);
        // Four documents: the three seeds plus the one real post.
        assertEquals(4, all.getResult().size());
        DocumentSnapshot posted = null;
        for (DocumentSnapshot d : all.getResult().getDocuments())
            if ("Why is x a letter?".equals(d.getString("comment"))) posted = d;
        assertEquals("stu1", posted.getString("uid"));
        assertEquals("alg1", posted.getString("lectureId"));
        assertEquals("alg1Intro01", posted.getString("videoId"));
        assertEquals("Algebra Basics", posted.getString("title"));
    }
}
