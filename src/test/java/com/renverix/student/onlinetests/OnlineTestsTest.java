/*
 * Drives the student's online-test flow end to end under Robolectric against seeded Firebase data:
 * signing in, opening the algebra course's tests list, taking the warm-up test and reading its
 * result screen. Most tests start from openTests or openWarmUp, which chain real clicks through
 * CourseDetailsActivity and TestsActivity and then build the next activity from the intent the
 * previous one started. Attempts are stored in the attempted_tests collection as a test id plus a
 * list of zero-based option indexes, one per question, with -1 for no answer; the helpers read
 * that collection back or add to it directly. Question images come from Storage test_images/<key>,
 * and their download URLs are cached in the image_tests preferences, which cachedUrl and imageUrl
 * compare.
 */
package com.renverix.student.onlinetests;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.renverix.student.AppTestBase;
import com.renverix.student.R;
import com.renverix.student.course.details.CourseDetailsActivity;
import com.renverix.student.models.Course;
import com.renverix.student.test.AnalysisFragment;
import com.renverix.student.test.AttemptTestActivity;
import com.renverix.student.test.CorrectAnswersFragment;
import com.renverix.student.test.IncorrectAnswersFragment;
import com.renverix.student.test.TestResultActivity;
import com.renverix.student.test.TestsActivity;
import com.renverix.student.test.UnansweredFragment;
import com.renverix.student.utilities.CircularProgressView;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class OnlineTestsTest extends AppTestBase {

    /**
     * Display name of the free three-question test that most tests take; rows are looked up by
     * this exact text.
     */
    private static final String WARM = "Algebra warm-up";

    /** Signs in, opens the algebra course and its tests card, as the app does. */
    private static TestsActivity openTests(String email, String password) {
        // Sign-in completes asynchronously, so the next line waits for a current user before any
        // screen that depends on one is built.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        // The course handed to the details screen under the "course" extra, as the app would pass
        // it.
        Course algebra = new Course("algebra", "Algebra Basics", "Asha Rao", "algebra.png",
                "Numbers and equations.", "365", "math", "499", 0);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                        .putExtra("course", algebra).putExtra("categoryName", "Mathematics")).setup().get();
        // Clicking the tests card must start TestsActivity; Robolectric does not launch started
        // activities itself, so the recorded intent is built into a fresh TestsActivity.
        details.findViewById(R.id.cv_tests).performClick();
        Intent intent = started(details);
        assertEquals(TestsActivity.class.getName(), intent.getComponent().getClassName());
        TestsActivity tests = Robolectric.buildActivity(TestsActivity.class, intent).setup().get();
        RecyclerView rv = tests.findViewById(R.id.rv_tests);
        // The list fills asynchronously from Firestore; returning before rows are laid out would
        // make row() fail.
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getChildCount() > 0);
        return tests;
    }

    /**
     * Finds a list row by its test-name text and fails the test if none matches; only rows
     * currently laid out as children are searched.
     */
    private static View row(TestsActivity tests, String name) {
        RecyclerView rv = tests.findViewById(R.id.rv_tests);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_test_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Opens the warm-up as the stu1 account and returns the controller, so callers can drive later
     * lifecycle steps such as destroy.
     */
    private static ActivityController<AttemptTestActivity> openWarmUp() {
        TestsActivity tests = openTests("riya@example.com", "password123");
        row(tests, WARM).performClick();
        return Robolectric.buildActivity(AttemptTestActivity.class, started(tests)).setup();
    }

    /**
     * Asserts that the click was handled, so a missing listener fails here rather than at a later,
     * less telling assertion.
     */
    private static void click(android.app.Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Picasso hands decoded images back in batches 200 ms later, on the clock of the paused looper. */
    private static void waitForImage(ImageView image) {
        // Each poll advances the paused main looper by 250 ms, past the 200 ms batch delay, so a
        // pending image delivery can run before the drawable is checked.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return image.getDrawable() != null;
        });
    }

    /**
     * Reads the four status counters in a fixed order: answered, unanswered, unseen, marked.
     */
    private static List<String> counts(AttemptTestActivity a) {
        List<String> out = new ArrayList<>();
        for (int id : new int[] {R.id.tv_answered, R.id.tv_unanswered, R.id.tv_unseen, R.id.tv_marked}) {
            out.add(((TextView) a.findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Lists each stored attempt of a user as "testId answers", for example "algwarm [1, -1, 0]",
     * so whole submissions can be compared as strings.
     */
    private static List<String> attempts(String uid) {
        List<String> out = new ArrayList<>();
        for (DocumentSnapshot doc : FirebaseFirestore.getInstance().collection("attempted_tests")
                .whereEqualTo("uid", uid).get().getResult().getDocuments()) {
            out.add(doc.get("test") + " " + doc.get("answers"));
        }
        return out;
    }

    /**
     * Returns the download URL cached under a question key in the image_tests preferences, or null
     * if none has been saved.
     */
    private static String cachedUrl(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("image_tests", 0).getString(key, null);
    }

    /**
     * Resolves the current Storage download URL of a question image, to compare with what the app
     * cached.
     */
    private static String imageUrl(String key) {
        return FirebaseStorage.getInstance().getReference().child("test_images/" + key).getDownloadUrl().getResult().toString();
    }

    /**
     * Writes a warm-up attempt straight to Firestore, bypassing the UI, so the list and result
     * screens can be tested with a chosen answer list.
     */
    private static void addAttempt(String uid, List<Integer> answers) {
        Map<String, Object> attempt = new HashMap<>();
        attempt.put("test", "algwarm");
        attempt.put("uid", uid);
        attempt.put("answers", answers);
        FirebaseFirestore.getInstance().collection("attempted_tests").add(attempt);
    }

    @Test
    public void listWithAnOrderShowsAllTestsOpensTheUnattemptedOneAndReloadsAfterASubmit() {
        TestsActivity tests = openTests("riya@example.com", "password123");
        // With an order for the course, the list shows all three tests, including one that is
        // locked.
        assertEquals(3, ((RecyclerView) tests.findViewById(R.id.rv_tests)).getChildCount());
        assertEquals(asList(WARM, "Time limit: 10 minutes", "Questions: 3", "Not yet attempted"), texts(row(tests, WARM)));
        assertEquals(asList("Equations test", "Time limit: 20 minutes", "Questions: 2", "Not yet attempted"),
                texts(row(tests, "Equations test")));

        // A locked test shows its lock icon, and clicking it starts nothing.
        View locked = row(tests, "Final exam (opens later)");
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_locked).getVisibility());
        locked.performClick();
        assertNull(started(tests));

        // The unattempted test opens AttemptTestActivity for a result, with request code 106.
        row(tests, WARM).performClick();
        Intent attempt = started(tests);
        ShadowActivity.IntentForResult forResult = shadowOf(tests).getNextStartedActivityForResult();
        assertEquals(AttemptTestActivity.class.getName(), attempt.getComponent().getClassName());
        assertEquals(106, forResult.requestCode);

        // After an attempt is stored, handing the list result code 105 must reload it so the row
        // reads "Already attempted"; clicking it then opens the result screen instead of a new
        // attempt.
        addAttempt("stu1", asList(1, 2, 0));
        shadowOf(tests).receiveResult(attempt, 105, null);
        waitFor(() -> texts(row(tests, WARM)).contains("Already attempted"));
        row(tests, WARM).performClick();
        assertEquals(TestResultActivity.class.getName(), started(tests).getComponent().getClassName());
    }

    @Test
    public void withoutAnOrderOnlyFreeTestsAreListed() {
        // This account has no order, so only the free warm-up is listed, and the seed already
        // holds this account's attempt of it.
        FirebaseAuth.getInstance().addAccount("stu2", "karan@example.com", "karan1234");
        TestsActivity tests = openTests("karan@example.com", "karan1234");
        RecyclerView rv = tests.findViewById(R.id.rv_tests);
        assertEquals(1, rv.getChildCount());
        assertEquals(asList(WARM, "Time limit: 10 minutes", "Questions: 3", "Already attempted"), texts(rv.getChildAt(0)));
    }

    @Test
    public void takingATestAnswersMarksMovesAndSubmitsThroughTheDialog() {
        ActivityController<AttemptTestActivity> controller = openWarmUp();
        AttemptTestActivity a = controller.get();
        // The first question opens with its text shown and Previous disabled.
        assertTrue(texts(a).containsAll(asList(WARM, "Question 1", "2 + 3 = ?\n(a) 4  (b) 5  (c) 6  (d) 7")));
        assertFalse(a.findViewById(R.id.bt_prev_question).isEnabled());

        // Answering b and marking question 1 updates its grid cell and the counters: 1 attempted,
        // 0 unanswered, 2 unseen (questions 2 and 3), 1 marked.
        click(a, R.id.tv_option_b);
        click(a, R.id.bt_mark_question);
        assertTrue(a.findViewById(R.id.tv_option_b).isSelected());
        GridLayout grid = a.findViewById(R.id.gl_questions);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_marked).getVisibility());
        assertEquals(asList("Attempted [1]", "Unanswered [0]", "Unseen [2]", "Marked [1]"), counts(a));

        // Visiting question 2 and then clearing its choice moves it from unseen to unanswered, so
        // the counts become 1, 1, 1, 1.
        click(a, R.id.bt_next_question);
        assertTrue(texts(a).contains("Question 2"));
        click(a, R.id.tv_option_d);
        click(a, R.id.bt_clear_selection);
        assertFalse(a.findViewById(R.id.tv_option_d).isSelected());
        assertEquals(asList("Attempted [1]", "Unanswered [1]", "Unseen [1]", "Marked [1]"), counts(a));

        // The drawer's grid jumps to question 3, which is only an image (Storage test_images/algwarm2).
        grid.getChildAt(2).findViewById(R.id.cv_question_cell).performClick();
        ImageView image = a.findViewById(R.id.iv_question_image);
        assertTrue(texts(a).contains("Question 3"));
        // An image-only question hides the text view, and Next is disabled on the last question.
        assertEquals(View.GONE, a.findViewById(R.id.tv_question).getVisibility());
        waitForImage(image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertFalse(a.findViewById(R.id.bt_next_question).isEnabled());
        click(a, R.id.tv_option_a);
        // Revisited, the image comes through the cached download URL.
        click(a, R.id.bt_prev_question);
        // Leaving question 3 hides the image view, so coming back has to show it again.
        assertEquals(View.GONE, image.getVisibility());
        click(a, R.id.bt_next_question);
        waitFor(() -> image.getVisibility() == View.VISIBLE);

        // The confirm dialog counts questions 1 and 3 as answered, 2 as unanswered and 1 as
        // marked, and shows the same time left as the screen.
        click(a, R.id.bt_submit_test);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_answered)).getText().toString());
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_unanswered)).getText().toString());
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_marked)).getText().toString());
        assertEquals(((TextView) a.findViewById(R.id.tv_test_time)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.tv_time_left)).getText().toString());
        // Confirming stores the answers as option indexes, b→1, cleared→-1, a→0, then sets result
        // 105 and opens TestResultActivity with the test as a parcelable extra.
        dialog.findViewById(R.id.bt_confirm_submit_test).performClick();
        waitFor(a::isFinishing);
        assertEquals(asList("algwarm [1, -1, 0]"), attempts("stu1"));
        assertEquals(105, shadowOf(a).getResultCode());
        Intent result = started(a);
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        assertNotNull(result.getParcelableExtra("test"));

        // Once the screen is gone its time running out submits nothing more.
        controller.pause().stop().destroy();
        // Eleven minutes is past the 10-minute limit, so a timer still running after destroy would
        // store a second attempt or start another screen.
        ShadowLooper.idleMainLooper(11, TimeUnit.MINUTES);
        assertEquals(1, attempts("stu1").size());
        assertNull(started(a));
    }

    @Test
    public void aStaleCachedImageUrlIsRenewedForItsOwnQuestionAfterTheUserMovesOn() {
        // A stale URL is cached for question 3's image before the test opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("image_tests", 0).edit()
                .putString("algwarm2", "http://127.0.0.1:9/gone.png").commit();
        AttemptTestActivity a = openWarmUp().get();
        ((GridLayout) a.findViewById(R.id.gl_questions)).getChildAt(2).findViewById(R.id.cv_question_cell).performClick();
        click(a, R.id.bt_prev_question);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return imageUrl("algwarm2").equals(cachedUrl("algwarm2"));
        });
        assertEquals(View.GONE, a.findViewById(R.id.iv_question_image).getVisibility());
    }

    @Test
    public void countdownRunsAndTimeRunningOutSubmitsTheAnswers() {
        AttemptTestActivity a = openWarmUp().get();
        TextView time = a.findViewById(R.id.tv_test_time);
        CircularProgressView ring = a.findViewById(R.id.pb_time);
        // With a 10-minute limit the clock reads 00:09:59 right after setup, and the ring's
        // maximum is 10.
        assertEquals("00:09:59", time.getText().toString());
        assertEquals(10, ring.getMaxProgress());
        click(a, R.id.tv_option_c);

        // One simulated minute moves the clock to 00:08:59 and the ring progress to 2.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("00:08:59", time.getText().toString());
        assertEquals(2, ring.getProgress());
        // Each redraw draws the ring's arc anew.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ring.draw(canvas);
        // The point counts before and after a second draw must match, which holds only if each
        // draw rebuilds the arc instead of adding to it.
        int points = ring.getPath().approximate(0.5f).length;
        ring.draw(canvas);
        assertEquals(points, ring.getPath().approximate(0.5f).length);

        // The remaining nine minutes use up the limit, and the timeout submits the only answer
        // given: c→2 for question 1 and -1 for the other two.
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        waitFor(a::isFinishing);
        assertEquals(asList("algwarm [2, -1, -1]"), attempts("stu1"));
        assertEquals(105, shadowOf(a).getResultCode());
        assertEquals(TestResultActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void aFailedSubmitWhenTimeRunsOutLetsTheStudentGoOn() {
        AttemptTestActivity a = openWarmUp().get();
        // With Firestore offline, the timed-out submit fails: an error starting with UNAVAILABLE
        // is toasted, the dialog is not left showing and the activity stays open.
        FirebaseFirestore.getInstance().setOffline(true);
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("UNAVAILABLE"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    /**
     * Returns the view of the first attached result fragment of the given type, failing the test
     * if none is present.
     */
    private static View page(TestResultActivity result, Class<? extends Fragment> type) {
        for (Fragment f : result.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void resultScoresRanksAmongAllAttemptsAndListsTheAnswers() {
        // Riya: q1 right, q2 wrong, q3 left out; the seed holds Karan's attempt with 2 right.
        addAttempt("stu1", asList(1, 3, -1));
        // Clicking an already attempted test starts TestResultActivity, and the test waits for the
        // result layout and all four tab fragments.
        TestsActivity tests = openTests("riya@example.com", "password123");
        row(tests, WARM).performClick();
        TestResultActivity result = Robolectric.buildActivity(TestResultActivity.class, started(tests)).setup().get();
        waitFor(() -> result.findViewById(R.id.ll_test_result).getVisibility() == View.VISIBLE
                && result.getSupportFragmentManager().getFragments().size() == 4);

        TabLayout tabs = result.findViewById(R.id.tl_result);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Unanswered", tabs.getTabAt(3).getText().toString());
        // At 1 right against the other seeded attempt's 2: rank 2 of 2, score 1/3, percentile
        // 50.00, accuracy 1 right of 2 attempted = 0.50, highest 2, average (1 + 2) / 2 = 1.50.
        assertEquals(asList("Rank", "2", "/2", "Score", "1", "/3", "Percentile", "50.00", "Accuracy", "0.50",
                "Attempted", "2", "/3", "Highest score", "2", "Average score", "1.50"), texts(page(result, AnalysisFragment.class)));

        // The correct tab lists only question 1, with the chosen option b.
        ViewGroup correct = (ViewGroup) ((ViewGroup) page(result, CorrectAnswersFragment.class).findViewById(R.id.ll_correct_answers));
        assertEquals(asList("2 + 3 = ?\n(a) 4  (b) 5  (c) 6  (d) 7", "Your answer: (b)"), texts(correct));
        ViewGroup incorrect = page(result, IncorrectAnswersFragment.class).findViewById(R.id.ll_incorrect_answers);
        assertEquals(asList("If x + 1 = 4, then x = ?\n(a) 1  (b) 2  (c) 3  (d) 5", "Your answer: (d)\nCorrect answer: (c)"),
                texts(incorrect));
        // Each row keeps its layout's margins.
        assertTrue(((ViewGroup.MarginLayoutParams) correct.getChildAt(0).getLayoutParams()).topMargin > 0);
        assertTrue(((ViewGroup.MarginLayoutParams) incorrect.getChildAt(0).getLayoutParams()).topMargin > 0);

        // The unanswered tab holds only the image-only question 3, so its one text is the correct
        // answer; loading its image caches the current download URL.
        ViewGroup unanswered = page(result, UnansweredFragment.class).findViewById(R.id.ll_unanswered);
        assertEquals(asList("Correct answer: (a)"), texts(unanswered));
        ImageView image = unanswered.getChildAt(0).findViewById(R.id.iv_question_image);
        waitForImage(image);
        assertEquals(imageUrl("algwarm2"), cachedUrl("algwarm2"));
    }

    @Test
    public void resultComesBackWhenTheScreenIsRecreated() {
        // Riya: q1 right, q2 and the image-only q3 wrong.
        addAttempt("stu1", asList(1, 3, 1));
        // The same figures must come back after controller.recreate(): each pass waits for the
        // four fragments again and repeats every check.
        TestsActivity tests = openTests("riya@example.com", "password123");
        row(tests, WARM).performClick();
        ActivityController<TestResultActivity> controller = Robolectric.buildActivity(TestResultActivity.class, started(tests)).setup();
        for (int pass = 0; pass < 2; pass++) {
            TestResultActivity result = controller.get();
            waitFor(() -> result.findViewById(R.id.ll_test_result).getVisibility() == View.VISIBLE
                    && result.getSupportFragmentManager().getFragments().size() == 4);
            // Accuracy is now 1 right of 3 attempted = 0.33, and the incorrect tab lists question
            // 2 and then the image-only question 3, whose row carries only the answer line.
            assertEquals(asList("Rank", "2", "/2", "Score", "1", "/3", "Percentile", "50.00", "Accuracy", "0.33",
                    "Attempted", "3", "/3", "Highest score", "2", "Average score", "1.50"), texts(page(result, AnalysisFragment.class)));
            ViewGroup incorrect = page(result, IncorrectAnswersFragment.class).findViewById(R.id.ll_incorrect_answers);
            assertEquals(asList("If x + 1 = 4, then x = ?\n(a) 1  (b) 2  (c) 3  (d) 5", "Your answer: (d)\nCorrect answer: (c)",
                    "Your answer: (b)\nCorrect answer: (a)"), texts(incorrect));
            waitForImage(incorrect.getChildAt(1).findViewById(R.id.iv_question_image));
            assertEquals(imageUrl("algwarm2"), cachedUrl("algwarm2"));
            if (pass == 0) controller.recreate();
        }
    }
}
