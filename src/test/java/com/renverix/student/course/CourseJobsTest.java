/*
 * Robolectric tests that walk the student app's course flow the way a user would. The flow runs
 * from splash to the home dashboard, then through the category list, course details, topic and
 * sub-topic lecture screens, the all-videos list and payment. Each screen is built from the intent
 * the previous screen started, so the tests chain real navigation rather than building screens in
 * isolation. Two static settings are shared across tests and reset around each one: the sign-in
 * fragment's details-refresh flag before, and the payment processor after. Helpers walk view trees
 * with a predicate and click the nearest ancestor that has a click listener.
 */
package com.renverix.student.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renverix.student.AppTestBase;
import com.renverix.student.R;
import com.renverix.student.authentication.AuthenticationActivity;
import com.renverix.student.authentication.SignInFragment;
import com.renverix.student.bulletin.BulletinActivity;
import com.renverix.student.course.details.CourseDetailsActivity;
import com.renverix.student.course.lecturesVideos.LecturesAllVideoActivity;
import com.renverix.student.models.Course;
import com.renverix.student.notes.NotesActivity;
import com.renverix.student.payment.PaymentResultActivity;
import com.renverix.student.reviews.ReviewsActivity;
import com.renverix.student.splash.SplashActivity;
import com.renverix.student.stubs.PaymentGateway;
import com.renverix.student.stubs.RestServer;
import com.renverix.student.test.TestsActivity;
import com.renverix.student.ui.home.BottomActivity;
import com.renverix.student.utilities.ConstantsKt;
import com.renverix.student.youtube.YouTubeActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Most tests start from home(), so each one repeats the splash-to-dashboard path. Sign-in state
 * and the Firestore orders collection are read through the Firebase singletons, not through fields
 * of this class.
 */
public class CourseJobsTest extends AppTestBase {

    @Before
    public void noPendingRefresh() {
        // Clears the refresh flag so a details screen does not inherit a refresh raised by an
        // earlier test's sign-in. The buying test later asserts this flag is still false after a
        // failed payment.
        SignInFragment.Companion.setCOURSE_DETAILS_DASHBOARD(false);
    }

    @After
    public void unpaidGateway() {
        // Installs a processor that returns no payment id. The buying test shows this ends in
        // PAYMENT_FAILURE with no order written, so a test that installed a charging processor
        // cannot leak it into the next one.
        PaymentGateway.setProcessor((amount, description) -> null);
    }

    @Test
    public void viewAllListsCategoryCoursesWithLogosAndOpensACourse() {
        BottomActivity home = home();
        click(viewAllOf(home, "Mathematics"));
        Intent intent = started(home);
        assertEquals(CategoryCoursesActivity.class.getName(), intent.getComponent().getClassName());
        CategoryCoursesActivity list = Robolectric.buildActivity(CategoryCoursesActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_category_courses);
        // Logos load after the rows appear, so the wait covers both the row count and a drawable
        // on each logo.
        waitFor(() -> rv.getChildCount() == 2 && logoShown(rv.getChildAt(0)) && logoShown(rv.getChildAt(1)));
        assertEquals("Mathematics", list.getTitle().toString());
        // The row texts are read in order: each course's title followed by its author.
        assertEquals(List.of("Algebra Basics", "Asha Rao", "Geometry Starter", "Asha Rao"), texts(rv));
        // The logo URL is cached in the "image_courses" preferences, keyed by course id.
        assertTrue(list.getSharedPreferences("image_courses", 0).getString("algebra", "").endsWith("course_logo/algebra.png"));
        // Only the last card gets the bottom margin.
        assertEquals(20, margin(rv.getChildAt(1)));
        assertFalse(margin(rv.getChildAt(0)) == 20);
        // A row rebound to Geometry before Algebra's logo URL arrives keeps Geometry's logo.
        Bitmap geometry = logo(rv.getChildAt(1));
        // With Algebra's cached URL removed, binding position 0 must fetch it again, so that
        // result arrives after the same holder has been rebound to position 1.
        list.getSharedPreferences("image_courses", 0).edit().remove("algebra").commit();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) rv.getAdapter();
        // The holder is created outside the RecyclerView's layout so the test can bind it twice in
        // a row without the list recycling it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // Gives Algebra's delayed logo fetch time to finish. If it were applied to the rebound
        // row, the bitmap would differ from Geometry's and assertSame would fail.
        settle();
        assertSame(geometry, logo(row.itemView));

        // The title TextView is matched by its text; click() then climbs to whichever ancestor
        // handles the tap.
        click(find(rv, v -> v instanceof TextView && "Geometry Starter".equals(((TextView) v).getText().toString())));
        Intent open = started(list);
        assertEquals(CourseDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("geometry", ((Course) open.getParcelableExtra("course")).getId());
        assertEquals("Mathematics", open.getStringExtra("categoryName"));
    }

    @Test
    public void categoryWithoutCoursesShowsEmptyViewAndWithoutListToasts() {
        // An empty "courses" list shows the empty view in place of the list.
        CategoryCoursesActivity empty = Robolectric.buildActivity(CategoryCoursesActivity.class,
                new Intent().putParcelableArrayListExtra("courses", new ArrayList<Course>()).putExtra("category", "English")).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.fl_empty).getVisibility());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.rv_category_courses).getVisibility());

        // With no "courses" extra at all, the screen shows a toast instead.
        Robolectric.buildActivity(CategoryCoursesActivity.class, new Intent().putExtra("category", "English")).setup();
        assertEquals("No courses found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsSignedOutShowCoursePriceAndOnlyFreeLectures() {
        CourseDetailsActivity details = details(home(), "Physics: Motion").get();
        // Signed out, only the free lecture under KINEMATICS is counted, so its row reads "1
        // videos".
        waitFor(() -> texts(details).contains("1 videos"));
        List<String> shown = texts(details);
        for (String s : new String[] {"Course Details", "Physics: Motion", "Science", "Speed, velocity and acceleration with worked examples.",
                "Vikram Iyer", "365 days", "₹ 799", "KINEMATICS"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnBuyCourse).getVisibility());
        waitFor(() -> ((ImageView) details.findViewById(R.id.imvCourse)).getDrawable() != null);
    }

    @Test
    public void detailsSignedInLetTheAccessCheckDecideAndToastAFailure() {
        signIn();
        BottomActivity home = home();
        // A sign-in leaves the details refresh raised; a details screen opened now loads once.
        SignInFragment.Companion.setCOURSE_DETAILS_DASHBOARD(true);
        CourseDetailsActivity bought = details(home, "Algebra Basics").get();
        waitFor(() -> texts(bought).contains("EQUATIONS"));
        settle();
        // Four texts means two topics, each with its name and count: FOUNDATIONS with 1 video and
        // EQUATIONS with 3, all unlocked by the access check.
        List<String> topics = texts(bought.findViewById(R.id.rvSubTopics));
        assertEquals(4, topics.size());
        assertTrue(topics.toString(), topics.containsAll(List.of("FOUNDATIONS", "1 videos", "EQUATIONS", "3 videos")));
        assertEquals(View.GONE, bought.findViewById(R.id.btnBuyCourse).getVisibility());
        assertEquals(View.GONE, bought.findViewById(R.id.tvPrice).getVisibility());

        CourseDetailsActivity notBought = details(home, "Physics: Motion").get();
        waitFor(() -> texts(notBought).contains("KINEMATICS"));
        assertTrue(texts(notBought).containsAll(List.of("1 videos", "₹ 799")));
        assertEquals(View.VISIBLE, notBought.findViewById(R.id.btnBuyCourse).getVisibility());

        // Port 1 on loopback refuses connections, so the access-check request fails and the screen
        // toasts the generic error. The finally block points later tests back at the stub server.
        System.setProperty("api.url", "http://127.0.0.1:1/");
        try {
            CourseDetailsActivity failed = details(home, "Algebra Basics").get();
            String text = failed.getString(R.string.text_something_went_wrong);
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("api.url", RestServer.getUrl());
        }
    }

    @Test
    public void topicLecturesShowTabsBadgesAndOpenPlayerAndSubTopics() {
        signIn();
        CourseDetailsActivity details = details(home(), "Algebra Basics").get();
        TopicLecturesActivity topic = topic(details, "EQUATIONS");
        RecyclerView all = topic.findViewById(R.id.rv_topic_lectures);
        // EQUATIONS has three lectures, and the wait covers all three rows being laid out.
        waitFor(() -> all.getChildCount() == 3);
        assertEquals("EQUATIONS", ((androidx.appcompat.widget.Toolbar) topic.findViewById(R.id.tl_sub)).getTitle());
        List<String> rows = texts(all);
        // These two checks fix the order as Factorising, then Weekly doubt session, then Linear
        // equations.
        assertTrue(rows.toString(), rows.indexOf("Factorising") < rows.indexOf("Weekly doubt session"));
        assertTrue(rows.toString(), rows.indexOf("Weekly doubt session") < rows.indexOf("Linear equations"));
        // The badge texts are collected from every row; exactly one badge appears, and it reads
        // "Live".
        assertEquals(List.of("Live"), badges(all));

        click(all.getChildAt(0));
        Intent play = started(topic);
        assertEquals(YouTubeActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the video id in "url" and the stream address separately in "cdnUrl",
        // along with the lecture id and course name.
        assertEquals("alg4Factor4", play.getStringExtra("url"));
        assertEquals("https://cdn.example/algebra/factorising.m3u8", play.getStringExtra("cdnUrl"));
        assertEquals("Factorising", play.getStringExtra("title"));
        assertEquals("alg4", play.getStringExtra("lectureId"));
        assertEquals("Algebra Basics", play.getStringExtra("courseName"));

        // Tapping tv_topics switches to the sub-topic grouping: the sub-topic list becomes visible
        // and the all-lectures list becomes invisible.
        topic.findViewById(R.id.tv_topics).performClick();
        RecyclerView subs = topic.findViewById(R.id.rv_sub_topics);
        waitFor(() -> subs.getChildCount() == 2);
        assertEquals(View.VISIBLE, subs.getVisibility());
        assertEquals(View.INVISIBLE, all.getVisibility());
        List<String> subRows = texts(subs);
        assertTrue(subRows.toString(), subRows.containsAll(List.of("QUADRATIC", "2 videos", "LINEAR", "1 videos")));
        click(find(subs, v -> v instanceof TextView && "QUADRATIC".equals(((TextView) v).getText().toString())));
        Intent sub = started(topic);
        assertEquals(SubTopicLecturesActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("QUADRATIC", sub.getStringExtra("topic"));
        // The course price travels to the sub-topic screen as the string "499", not a number.
        assertEquals("499", sub.getStringExtra("price"));
        assertEquals("Algebra Basics", sub.getStringExtra("courseName"));
        assertEquals(2, sub.getParcelableArrayListExtra("lectures").size());

        // The sub-topic screen lists its lectures newest first and opens the player.
        SubTopicLecturesActivity subScreen = Robolectric.buildActivity(SubTopicLecturesActivity.class, sub).setup().get();
        RecyclerView subLectures = subScreen.findViewById(R.id.rv_topic_lectures);
        waitFor(() -> subLectures.getChildCount() == 2);
        assertEquals("Factorising", title(subLectures.getChildAt(0)));
        assertEquals("Weekly doubt session", title(subLectures.getChildAt(1)));
        click(subLectures.getChildAt(1));
        Intent subPlay = started(subScreen);
        assertEquals(YouTubeActivity.class.getName(), subPlay.getComponent().getClassName());
        assertEquals("alg3", subPlay.getStringExtra("lectureId"));
    }

    @Test
    public void demoBadgeMarksFreeLecturesOfPaidCoursesOnly() {
        BottomActivity home = home();
        // Signed out, a free lecture inside the paid Algebra course carries a "Demo" badge.
        RecyclerView paid = topic(details(home, "Algebra Basics").get(), "FOUNDATIONS").findViewById(R.id.rv_topic_lectures);
        waitFor(() -> paid.getChildCount() == 1);
        assertEquals(List.of("Demo"), badges(paid));

        RecyclerView free = topic(details(home, "Geometry Starter").get(), "BASICS").findViewById(R.id.rv_topic_lectures);
        waitFor(() -> free.getChildCount() == 1);
        // The free Geometry course's lecture has no badge at all.
        assertEquals(List.of(), badges(free));
    }

    @Test
    public void allVideosListNewestFirstAndOpenThePlayer() {
        signIn();
        CourseDetailsActivity details = details(home(), "Algebra Basics").get();
        waitFor(() -> texts(details).contains("EQUATIONS")); // the lectures come after the access check
        details.findViewById(R.id.btnViewAllVideos).performClick();
        Intent allIntent = started(details);
        assertEquals(LecturesAllVideoActivity.class.getName(), allIntent.getComponent().getClassName());
        LecturesAllVideoActivity all = Robolectric.buildActivity(LecturesAllVideoActivity.class, allIntent).setup().get();
        RecyclerView rv = all.findViewById(R.id.rv);
        // The adapter holds all four Algebra lectures (1 + 3), but fewer rows may be laid out, so
        // only one child is required.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4 && rv.getChildCount() > 0);
        assertEquals("Factorising", title(rv.getChildAt(0)));
        click(rv.getChildAt(0));
        Intent play2 = started(all);
        assertEquals("alg4", play2.getStringExtra("lectureId"));
        assertEquals("Algebra Basics", play2.getStringExtra("courseName"));
    }

    @Test
    public void cardsOpenTheirScreensOrSignInWhenSignedOut() {
        BottomActivity home = home();
        CourseDetailsActivity out = details(home, "Algebra Basics").get();
        // Signed out, each of these four controls leads to the authentication screen instead of
        // its own target.
        for (int id : new int[] {R.id.cv_tests, R.id.cv_notes, R.id.cv_bulletin, R.id.btnBuyCourse}) {
            out.findViewById(id).performClick();
            assertEquals(AuthenticationActivity.class.getName(), started(out).getComponent().getClassName());
        }
        // Reviews are not gated, and they open with the course id even when signed out.
        out.findViewById(R.id.btnReviews).performClick();
        assertEquals("algebra", started(out).getStringExtra("courseId"));

        signIn();
        CourseDetailsActivity in = details(home, "Algebra Basics").get();
        in.findViewById(R.id.cv_tests).performClick();
        Intent tests = started(in);
        assertEquals(TestsActivity.class.getName(), tests.getComponent().getClassName());
        assertEquals("algebra", ((Course) tests.getParcelableExtra("course")).getId());
        in.findViewById(R.id.cv_notes).performClick();
        Intent notes = started(in);
        assertEquals(NotesActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("algebra", ((Course) notes.getParcelableExtra("course")).getId());
        in.findViewById(R.id.cv_bulletin).performClick();
        Intent bulletin = started(in);
        assertEquals(BulletinActivity.class.getName(), bulletin.getComponent().getClassName());
        assertEquals("Algebra Basics", bulletin.getStringExtra("course"));
        assertEquals("algebra", bulletin.getStringExtra("courseId"));
        in.findViewById(R.id.btnReviews).performClick();
        Intent reviews = started(in);
        assertEquals(ReviewsActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("algebra", reviews.getStringExtra("courseId"));
    }

    @Test
    public void buyingRecordsAnOrderOnlyWhenPaidAndThenUnlocksTheLectures() {
        signIn();
        ActivityController<CourseDetailsActivity> controller = details(home(), "Physics: Motion");
        CourseDetailsActivity details = controller.get();
        waitFor(() -> texts(details).contains("KINEMATICS"));
        // The order count is taken first so the failed payment can be shown to add nothing.
        int orders = orders().size();

        details.findViewById(R.id.btnBuyCourse).performClick();
        Intent buy = started(details);
        assertEquals(PaymentResultActivity.class.getName(), buy.getComponent().getClassName());
        // The processor installed at this point yields no payment id, so the screen finishes with
        // failure.
        PaymentResultActivity unpaid = Robolectric.buildActivity(PaymentResultActivity.class, buy).setup().get();
        waitFor(unpaid::isFinishing);
        assertEquals(ConstantsKt.PAYMENT_FAILURE, shadowOf(unpaid).getResultCode());
        assertEquals(orders, orders().size());
        assertFalse(SignInFragment.Companion.getCOURSE_DETAILS_DASHBOARD());

        // A one-element array lets the lambda record what it was charged with.
        String[] charged = {null};
        PaymentGateway.setProcessor((amount, description) -> {
            charged[0] = amount + "|" + description;
            return "pay_test_1";
        });
        PaymentResultActivity paid = Robolectric.buildActivity(PaymentResultActivity.class, buy).setup().get();
        waitFor(paid::isFinishing);
        assertEquals(ConstantsKt.PAYMENT_SUCCESS, shadowOf(paid).getResultCode());
        // The processor receives the course price and the course title, which the lambda joins as
        // "799|Physics: Motion".
        assertEquals("799|Physics: Motion", charged[0]);
        DocumentSnapshot order = null;
        // The order is found by its payment id because the collection may already hold orders from
        // other runs.
        for (DocumentSnapshot d : orders()) if ("pay_test_1".equals(d.get("razorpay_payment_id"))) order = d;
        assertNotNull(order);
        assertEquals("stu1", order.get("uid"));
        assertEquals("Riya Sharma", order.get("username"));
        assertEquals("physics", order.get("course_id"));
        assertEquals("Physics: Motion", order.get("course"));
        assertEquals("799", order.get("amount"));
        // No coupon was applied, so both coupon fields are stored as empty strings.
        assertEquals("", order.get("coupon"));
        assertEquals("", order.get("coupon_id"));
        assertTrue(order.get("created_at") instanceof Long);

        // The success result is delivered to the details screen, and then pause and resume trigger
        // its reload. After the reload, KINEMATICS shows both of its lectures ("2 videos") and the
        // buy button is hidden.
        shadowOf(details).receiveResult(buy, ConstantsKt.PAYMENT_SUCCESS, null);
        controller.pause().resume();
        waitFor(() -> texts(details).contains("2 videos"));
        assertEquals(View.GONE, details.findViewById(R.id.btnBuyCourse).getVisibility());
    }

    // --- helpers ---

    private static void settle() {
        // A fixed wait for background work that leaves no view state to poll, followed by a
        // waitFor whose condition already holds.
        try { Thread.sleep(500); } catch (InterruptedException e) { throw new RuntimeException(e); }
        waitFor(() -> true);
    }

    private static void signIn() {
        // These credentials belong to the account that the order assertions expect: uid stu1,
        // username Riya Sharma.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("riya@example.com", "password123");
        waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    /** From the splash screen to the home screen showing the dashboard's courses. */
    private static BottomActivity home() {
        // The splash screen picks its next screen by itself, so the test polls until it starts
        // one.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = {null};
        // The assignment inside the condition keeps the started intent for the next step.
        waitFor(() -> (next[0] = started(splash)) != null);
        BottomActivity home = Robolectric.buildActivity(BottomActivity.class, next[0]).setup().get();
        // The home screen is returned only once all three dashboard courses are shown.
        waitFor(() -> texts(home).containsAll(List.of("Algebra Basics", "Geometry Starter", "Physics: Motion")));
        return home;
    }

    /** Taps the course's card on the dashboard and opens the details screen it starts. */
    private static ActivityController<CourseDetailsActivity> details(BottomActivity home, String title) {
        // Every course card uses the same tv_course_name id, so the card is matched by both id and
        // title text.
        click(find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.tv_course_name && title.equals(((TextView) v).getText().toString())));
        Intent intent = started(home);
        assertEquals(CourseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned, not the activity, so a caller can drive the lifecycle as the
        // buying test does with pause and resume.
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
    }

    /** Taps the topic row on the details screen and opens the topic screen it starts. */
    private static TopicLecturesActivity topic(CourseDetailsActivity details, String name) {
        // Topics arrive after the screen is set up, so the test waits for the named row before
        // searching for it.
        waitFor(() -> texts(details).contains(name));
        click(find(details.findViewById(R.id.rvSubTopics),
                v -> v instanceof TextView && name.equals(((TextView) v).getText().toString())));
        Intent intent = started(details);
        assertEquals(TopicLecturesActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TopicLecturesActivity.class, intent).setup().get();
    }

    private static View viewAllOf(Activity home, String category) {
        View label = find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.tv_category && category.equals(((TextView) v).getText().toString()));
        // The View All button is found inside the same parent as the category label, which ties
        // the button to that category.
        return ((View) label.getParent()).findViewById(R.id.bt_view_all);
    }

    private static List<DocumentSnapshot> orders() {
        // The whole orders collection is read at once; callers count its documents or scan them.
        return FirebaseFirestore.getInstance().collection("orders").get().getResult().getDocuments();
    }

    private static List<String> badges(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The badge texts of every row are flattened into one list in row order, so a row without
        // a badge contributes nothing.
        for (int i = 0; i < rv.getChildCount(); i++) out.addAll(texts(rv.getChildAt(i).findViewById(R.id.tvType)));
        return out;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static Bitmap logo(View row) {
        // The drawable is cast to a BitmapDrawable so callers can compare bitmaps by identity.
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_course_logo)).getDrawable()).getBitmap();
    }

    private static boolean logoShown(View row) {
        return ((ImageView) row.findViewById(R.id.iv_course_logo)).getDrawable() != null;
    }

    private static int margin(View row) {
        // The margin is read from the card inside the row, not from the row view itself.
        return ((ViewGroup.MarginLayoutParams) row.findViewById(R.id.cv_course_card).getLayoutParams()).bottomMargin;
    }

    /**
     * A depth-first search in pre-order: a parent is tested before its children, the first match
     * wins, and null means nothing matched.
     */
    private static View find(View root, Predicate<View> p) {
        if (p.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), p);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the view or its nearest ancestor that listens for clicks. */
    private static void click(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
