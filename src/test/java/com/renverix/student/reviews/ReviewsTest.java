/*
 * Drives the course reviews flow end to end under Robolectric, starting from a course details
 * screen that opens ReviewsActivity. That list has a header row at child 0, holding the total
 * rating, an add-review card and the signed-in user's own review card, followed by other users'
 * reviews. The helpers seed Firestore review documents, sign in the test user and build each
 * screen from the Intent the previous one started, so each test takes the path a user takes.
 * Results from the sign-in and add-review screens are fed back with receiveResult, and that is
 * what makes the list reload.
 */
package com.renverix.student.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renverix.student.AppTestBase;
import com.renverix.student.R;
import com.renverix.student.authentication.AuthenticationActivity;
import com.renverix.student.course.details.CourseDetailsActivity;
import com.renverix.student.models.Course;
import com.renverix.student.models.ReviewModel;
import com.renverix.student.stubs.RestServer;
import com.renverix.student.utilities.UserSharedPreferences;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Reviews of a course, reached from its details screen, and writing/editing one's own review. */
@Config(qualifiers = "w360dp-h1200dp")
public class ReviewsTest extends AppTestBase {

    /** The course details screen as CoursesAdapter opens it. */
    static CourseDetailsActivity courseDetails() {
        // The id "algebra" matches the "course" field of seeded reviews, so only reviews carrying
        // that value belong on this course's screen; the physics review in the first test shows
        // the filter at work.
        Course algebra = new Course("algebra", "Algebra Basics", "Asha Rao", "algebra.png",
                "Start from numbers and variables.", "365", "math", "499", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtra("course", algebra).putExtra("categoryName", "Mathematics");
        // setup() runs create, start and resume, so the views exist and are laid out before a test
        // clicks on them.
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
    }

    /** Clicks the view and returns the Intent that started. */
    static Intent click(Activity activity, View view) {
        // performClick returns false when the view has no click listener, so the assertion catches
        // an unwired button before the started Intent is looked at.
        assertTrue(view.performClick());
        return started(activity);
    }

    static void signIn() {
        // The sign-in call is not awaited directly; the wait on getCurrentUser covers it. The name
        // stored afterwards matches the "username" the writing test expects on the posted review.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("riya@example.com", "password123");
        waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        new UserSharedPreferences(RuntimeEnvironment.getApplication()).setUserDetails("Riya Sharma", "riya@example.com", "9876543210");
    }

    /**
     * Writes one review with a fixed document id, so a test can later read or expect exactly that
     * document; timestamp sets the newest-first order, rating feeds the header's average.
     */
    static void review(String id, String course, String uid, String name, int rating, String body, long timestamp) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("course", course);
        doc.put("rating", rating);
        doc.put("body", body);
        doc.put("uid", uid);
        doc.put("username", name);
        doc.put("timestamp", timestamp);
        FirebaseFirestore.getInstance().collection("reviews").document(id).set(doc);
    }

    static ReviewsActivity reviewsFromCourse() {
        CourseDetailsActivity details = courseDetails();
        Intent intent = click(details, details.findViewById(R.id.btnReviews));
        assertEquals(ReviewsActivity.class.getName(), intent.getComponent().getClassName());
        ReviewsActivity reviews = Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
        // More than one child means the header plus at least one review row has been laid out, so
        // callers can index into the list right away.
        waitFor(() -> list(reviews).getChildCount() > 1);
        return reviews;
    }

    static RecyclerView list(ReviewsActivity activity) {
        return activity.findViewById(R.id.rv_reviews);
    }

    static float totalRating(ReviewsActivity activity) {
        // Reads the average from the header, which sits at child 0 of the list.
        return ((RatingBar) list(activity).getChildAt(0).findViewById(R.id.rb_total_rating)).getRating();
    }

    @After
    public void restoreApiUrl() {
        // Runs after every test, so a test that left api.url pointing at a failing host does not
        // leak it into the next one.
        System.setProperty("api.url", RestServer.getUrl());
    }

    @Test
    public void reviewsNewestFirstWithAverageAndOwnReviewApartAfterSignIn() {
        review("r2", "algebra", "stu3", "Meena Pillai", 2, "Too fast for me.", 1700400000000L);
        review("r3", "algebra", "stu1", "Riya Sharma", 3, "Good notes.", 1700300000000L);
        review("r4", "physics", "stu3", "Meena Pillai", 5, "Other course.", 1700500000000L);

        ReviewsActivity reviews = reviewsFromCourse();
        // Signed out: every review of the course is listed, newest first, the own one among them.
        List<String> shown = texts(reviews);
        // The physics review has the newest timestamp of all, so its absence shows the course
        // filter rather than just the ordering.
        assertFalse(shown.toString(), shown.contains("Other course."));
        int r2 = shown.indexOf("Too fast for me."), r3 = shown.indexOf("Good notes."),
                r1 = shown.indexOf("Clear explanations and useful tests.");
        // r2's timestamp is later than r3's, so r2 comes first; the third review must come last,
        // so it is older than both.
        assertTrue(shown.toString(), r2 >= 0 && r2 < r3 && r3 < r1);
        // With r2 rated 2 and r3 rated 3, an average of 3 over three reviews means the third is
        // rated 4, which the other tests' averages also bear out.
        assertEquals(3f, totalRating(reviews), 0.01f);

        View header = list(reviews).getChildAt(0);
        // Signed out, the add-review card leads to the sign-in screen instead of the review form.
        Intent signIn = click(reviews, header.findViewById(R.id.cv_add_review));
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());

        signIn();
        // Returning RESULT_OK from the sign-in screen makes the list reload with the user known;
        // the wait then covers that asynchronous reload until the own-review card shows.
        shadowOf(reviews).receiveResult(signIn, Activity.RESULT_OK, null);
        waitFor(() -> list(reviews).getChildAt(0).findViewById(R.id.cv_user_review).getVisibility() == View.VISIBLE);
        header = list(reviews).getChildAt(0);
        assertEquals(View.GONE, header.findViewById(R.id.cv_add_review).getVisibility());
        List<String> own = texts(header.findViewById(R.id.cv_user_review));
        assertTrue(own.toString(), own.contains("Riya Sharma") && own.contains("Good notes."));
        assertEquals(3, list(reviews).getAdapter().getItemCount()); // header + the two others
        // The average still counts the own review: it moves from the list into the header card but
        // stays part of the total.
        assertEquals(3f, totalRating(reviews), 0.01f);

        Intent edit = click(reviews, header.findViewById(R.id.cv_user_review));
        assertEquals(AddReviewActivity.class.getName(), edit.getComponent().getClassName());
        // The edit Intent carries the own review as a parcelable under "userReview"; its id r3 is
        // what the edit test later finds updated in place.
        assertEquals("r3", ((ReviewModel) edit.getParcelableExtra("userReview")).getId());
    }

    @Test
    public void writeReviewChecksInputThenPostsAndListShowsIt() throws Exception {
        // Signed in before opening, so the add card leads straight to the form.
        signIn();
        ReviewsActivity reviews = reviewsFromCourse();
        Intent add = click(reviews, list(reviews).getChildAt(0).findViewById(R.id.cv_add_review));
        assertEquals(AddReviewActivity.class.getName(), add.getComponent().getClassName());
        AddReviewActivity form = Robolectric.buildActivity(AddReviewActivity.class, add).setup().get();

        View post = form.findViewById(R.id.fab_post_review);
        // Nothing has been entered yet, so the rating check fires first.
        post.performClick();
        assertEquals("Please provide a rating", ShadowToast.getTextOfLatestToast());
        ((RatingBar) form.findViewById(R.id.rb_new_rating)).setRating(4f);
        ((TextInputEditText) form.findViewById(R.id.tv_new_review_body)).setText("   ");
        // A body of only spaces counts as empty, so the text is trimmed before this check.
        post.performClick();
        assertEquals("Please write a review", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt wrote anything; the single document is the course's existing
        // review.
        assertEquals(1, FirebaseFirestore.getInstance().collection("reviews").get().getResult().size());

        ((TextInputEditText) form.findViewById(R.id.tv_new_review_body)).setText("Loved the live sessions.");
        // Server unreachable: the form stays open and the button comes back for a retry.
        System.setProperty("api.url", "http://127.0.0.1:1/");
        post.performClick();
        // The button is disabled while the request is in flight, which also blocks a double post;
        // it comes back once the call fails.
        assertFalse(post.isEnabled());
        waitFor(post::isEnabled);
        assertFalse(form.isFinishing());
        // An error page instead of the JSON answer: the same.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Status 200 with length 0 makes HttpServer send a chunked body, so the app sees a
        // successful status carrying HTML where it expects JSON.
        page.createContext("/", x -> { x.sendResponseHeaders(200, 0); x.getResponseBody().write("<html>Busy</html>".getBytes()); x.close(); });
        page.start();
        System.setProperty("api.url", "http://127.0.0.1:" + page.getAddress().getPort() + "/");
        post.performClick();
        waitFor(post::isEnabled);
        page.stop(0);
        assertFalse(form.isFinishing());
        assertEquals("Failed to add review! Please try again", ShadowToast.getTextOfLatestToast());
        System.setProperty("api.url", RestServer.getUrl());
        post.performClick();
        // Only a successful post finishes the form, and it does so with RESULT_OK for the reviews
        // screen.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        List<DocumentSnapshot> mine = FirebaseFirestore.getInstance().collection("reviews")
                .whereEqualTo("uid", "stu1").get().getResult().getDocuments();
        // Exactly one document for stu1 after three attempts: the two failed posts left nothing
        // behind.
        assertEquals(1, mine.size());
        DocumentSnapshot doc = mine.get(0);
        assertEquals("algebra", doc.get("course"));
        assertEquals(4, ((Number) doc.get("rating")).intValue());
        assertEquals("Loved the live sessions.", doc.get("body"));
        assertEquals("Riya Sharma", doc.get("username"));

        // Feeding the form's result back reloads the list. The new review shows in the header as
        // the user's own, and averaged with the other review's 4 the total stays 4.
        shadowOf(reviews).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> texts(list(reviews).getChildAt(0)).contains("Loved the live sessions."));
        assertEquals(4f, totalRating(reviews), 0.01f);
    }

    @Test
    public void editReviewChangesTheSameDocument() {
        // r3 is seeded as the user's own review rated 2, so the header offers it for editing.
        review("r3", "algebra", "stu1", "Riya Sharma", 2, "Hard at first.", 1700300000000L);
        signIn();
        ReviewsActivity reviews = reviewsFromCourse();
        Intent edit = click(reviews, list(reviews).getChildAt(0).findViewById(R.id.cv_user_review));
        AddReviewActivity form = Robolectric.buildActivity(AddReviewActivity.class, edit).setup().get();
        // The form opens prefilled from the review passed in the Intent.
        assertEquals(2f, ((RatingBar) form.findViewById(R.id.rb_new_rating)).getRating(), 0.01f);
        TextInputEditText body = form.findViewById(R.id.tv_new_review_body);
        assertEquals("Hard at first.", body.getText().toString());

        ((RatingBar) form.findViewById(R.id.rb_new_rating)).setRating(5f);
        body.setText("Clear after the second week.");
        form.findViewById(R.id.fab_post_review).performClick();
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Still two documents, the course's other review and r3: the edit changed r3 rather than
        // adding a new one.
        assertEquals(2, FirebaseFirestore.getInstance().collection("reviews").get().getResult().size());
        DocumentSnapshot doc = FirebaseFirestore.getInstance().collection("reviews").document("r3").get().getResult();
        assertEquals(5, ((Number) doc.get("rating")).intValue());
        assertEquals("Clear after the second week.", doc.get("body"));

        shadowOf(reviews).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor(() -> texts(list(reviews).getChildAt(0)).contains("Clear after the second week."));
        // (5 + 4) / 2 = 4.5, the edited rating averaged with the course's other review.
        assertEquals(4.5f, totalRating(reviews), 0.01f);
    }
}
