/*
 * Exercises a course's discussion board end to end with Robolectric, from CourseDetailsActivity to
 * BulletinActivity, then NewBulletinActivity for posting and BulletinAddCommentActivity for
 * comments. Posts live in the bulletin collection and comments in bulletin_comments. Each test
 * seeds extra documents with post or a direct set, drives the UI, and then reads Firestore back to
 * check what was written. Sign-in, the course details screen and the click helper that returns the
 * started intent come from ReviewsTest, and each started intent is built into a fresh activity.
 */
package com.renverix.student.reviews;

import static com.renverix.student.reviews.ReviewsTest.click;
import static com.renverix.student.reviews.ReviewsTest.courseDetails;
import static com.renverix.student.reviews.ReviewsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renverix.student.AppTestBase;
import com.renverix.student.R;
import com.renverix.student.authentication.AuthenticationActivity;
import com.renverix.student.bulletin.BulletinActivity;
import com.renverix.student.bulletin.BulletinAddCommentActivity;
import com.renverix.student.bulletin.NewBulletinActivity;
import com.renverix.student.course.details.CourseDetailsActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A course's discussion, reached from its details screen: posts, new posts, comments. */
@Config(qualifiers = "w360dp-h1200dp")
public class BulletinTest extends AppTestBase {

    /**
     * Writes a post with a chosen id and course under a fixed teacher author; fromAdmin is set
     * only when admin is true, so non-admin posts lack the field entirely.
     */
    static void post(String id, String course, String body, long timestamp, boolean admin) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("uid", "teacher1");
        doc.put("username", "Asha Rao");
        doc.put("body", body);
        doc.put("course", course);
        doc.put("timestamp", timestamp);
        if (admin) doc.put("fromAdmin", true);
        FirebaseFirestore.getInstance().collection("bulletin").document(id).set(doc);
    }

    static RecyclerView list(BulletinActivity activity) {
        return activity.findViewById(R.id.rv_bulletin);
    }

    /** Signed in, the course's discussion card opens BulletinActivity. */
    static BulletinActivity discussionFromCourse() {
        // Waits for more than one child because row 0 is the header with the course name and the
        // new-post card, so at least one post must have loaded.
        signIn();
        CourseDetailsActivity details = courseDetails();
        Intent intent = click(details, details.findViewById(R.id.cv_bulletin));
        assertEquals(BulletinActivity.class.getName(), intent.getComponent().getClassName());
        BulletinActivity bulletin = Robolectric.buildActivity(BulletinActivity.class, intent).setup().get();
        waitFor(() -> list(bulletin).getChildCount() > 1);
        return bulletin;
    }

    @Test
    public void discussionListsCoursePostsNewestFirstWithAdminMarked() {
        // Signed out, the discussion card leads to AuthenticationActivity instead.
        CourseDetailsActivity signedOut = courseDetails();
        Intent signIn = click(signedOut, signedOut.findViewById(R.id.cv_bulletin));
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());

        // Adds an admin post in algebra and one in physics that must be filtered out; with the
        // seeded algebra post and the header that makes 3 adapter items, with the newer algebra
        // post first.
        post("post2", "algebra", "Notes for week 2 are up.", 1700400000000L, true);
        post("post3", "physics", "Physics only.", 1700500000000L, true);
        BulletinActivity bulletin = discussionFromCourse();
        RecyclerView rv = list(bulletin);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(texts(rv.getChildAt(0)).contains("Algebra Basics"));
        List<String> first = texts(rv.getChildAt(1)), second = texts(rv.getChildAt(2));
        assertTrue(first.toString(), first.contains("Notes for week 2 are up.") && first.contains("Admin"));
        assertTrue(second.toString(), second.contains("Is the doubt session recorded?") && !second.contains("Admin"));
    }

    @Test
    public void newDiscussionIgnoresBlankThenAddsPostAndListReloads() {
        BulletinActivity bulletin = discussionFromCourse();
        Intent open = click(bulletin, list(bulletin).getChildAt(0).findViewById(R.id.cv_new_bulletin));
        assertEquals(NewBulletinActivity.class.getName(), open.getComponent().getClassName());
        NewBulletinActivity form = Robolectric.buildActivity(NewBulletinActivity.class, open).setup().get();

        // A blank body is ignored: the form stays open and the collection still holds only the
        // seeded post.
        EditText text = form.findViewById(R.id.et_new_bulletin);
        text.setText("   ");
        form.findViewById(R.id.fab_create_bulletin).performClick();
        waitFor(() -> true);
        assertFalse(form.isFinishing());
        assertEquals(1, FirebaseFirestore.getInstance().collection("bulletin").get().getResult().size());

        // Surrounding spaces are trimmed before saving; success toasts, sets result 104 and
        // finishes, and the stored post carries the course id, the user's name and a numeric
        // timestamp.
        text.setText("  When is the next test?  ");
        form.findViewById(R.id.fab_create_bulletin).performClick();
        waitFor(form::isFinishing);
        assertEquals("Discussion added.", ShadowToast.getTextOfLatestToast());
        assertEquals(104, shadowOf(form).getResultCode());
        DocumentSnapshot doc = FirebaseFirestore.getInstance().collection("bulletin")
                .whereEqualTo("uid", "stu1").get().getResult().getDocuments().get(0);
        assertEquals("When is the next test?", doc.get("body"));
        assertEquals("algebra", doc.get("course"));
        assertEquals("Riya Sharma", doc.get("username"));
        assertTrue(doc.get("timestamp") instanceof Long);

        // Handing result 104 back to the list must reload it, so the new post sits above the older
        // one.
        shadowOf(bulletin).receiveResult(open, 104, null);
        waitFor(() -> list(bulletin).getAdapter().getItemCount() == 3 && list(bulletin).getChildCount() == 3);
        assertTrue(texts(list(bulletin).getChildAt(1)).contains("When is the next test?"));
        assertTrue(texts(list(bulletin).getChildAt(2)).contains("Is the doubt session recorded?"));
    }

    @Test
    public void commentsShowPostThenOldestFirstAndSendingAddsOne() {
        // A later comment by another user, seeded so the oldest-first order can be checked against
        // the seeded admin reply.
        Map<String, Object> later = new HashMap<>();
        later.put("uid", "stu2");
        later.put("bulletin", "post1");
        later.put("username", "Karan Mehta");
        later.put("timestamp", 1700320000000L);
        later.put("comment", "Thanks!");
        FirebaseFirestore.getInstance().collection("bulletin_comments").document("c0").set(later);

        BulletinActivity bulletin = discussionFromCourse();
        Intent open = click(bulletin, list(bulletin).getChildAt(1).findViewById(R.id.tv_add_bulletin_comment));
        assertEquals(BulletinAddCommentActivity.class.getName(), open.getComponent().getClassName());
        BulletinAddCommentActivity comments = Robolectric.buildActivity(BulletinAddCommentActivity.class, open).setup().get();
        RecyclerView rv = comments.findViewById(R.id.rv_bulletin_comments);
        // Three rows: the post itself at the top, then comments oldest first, with the admin reply
        // before the later one.
        waitFor(() -> rv.getChildCount() == 3);
        assertTrue(texts(rv.getChildAt(0)).contains("Is the doubt session recorded?"));
        List<String> admin = texts(rv.getChildAt(1));
        assertTrue(admin.toString(), admin.contains("Yes, it stays in the lecture list.") && admin.contains("Admin"));
        assertTrue(texts(rv.getChildAt(2)).contains("Thanks!"));

        EditText text = comments.findViewById(R.id.et_bulletin_comment);
        View send = comments.findViewById(R.id.bt_send_bulletin_comment);
        // A blank comment writes nothing, so the collection keeps its two documents.
        text.setText("  ");
        send.performClick();
        waitFor(() -> true);
        assertEquals(2, FirebaseFirestore.getInstance().collection("bulletin_comments").get().getResult().size());

        // A real comment is appended as the fourth row and clears the input, and the stored
        // document links to post1 under the user's name.
        text.setText("Found it, thanks.");
        send.performClick();
        waitFor(() -> rv.getChildCount() == 4);
        assertTrue(texts(rv.getChildAt(3)).contains("Found it, thanks."));
        assertEquals("", text.getText().toString());
        DocumentSnapshot doc = FirebaseFirestore.getInstance().collection("bulletin_comments")
                .whereEqualTo("uid", "stu1").get().getResult().getDocuments().get(0);
        assertEquals("post1", doc.get("bulletin"));
        assertEquals("Riya Sharma", doc.get("username"));
        assertEquals("Found it, thanks.", doc.get("comment"));
    }
}
