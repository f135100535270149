/*
 * Drives the home screen's dashboard tab under Robolectric, then checks how it handles a dead
 * server, a drawer opened by hand, and an early exit. The main test swaps RxJava's computation
 * scheduler for a TestScheduler, so the ad pager turns only when the test advances that clock. It
 * then checks the category rows, the course cards, the drawer name, the image URLs cached in
 * shared preferences, and the intents a row's buttons start. The @After hook undoes the scheduler
 * swap so it cannot reach later tests.
 */
package com.renverix.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.firebase.auth.FirebaseAuth;
import com.renverix.student.R;
import com.renverix.student.course.CategoryCoursesActivity;
import com.renverix.student.course.details.CourseDetailsActivity;
import com.renverix.student.models.Course;
import com.renverix.student.settings.HelplineActivity;
import com.renverix.student.stubs.RestServer;
import com.renverix.student.ui.home.BottomActivity;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends HomeTestBase {

    @After
    public void resetRx() {
        // RxJavaPlugins handlers are static, so without this reset the TestScheduler handler would
        // stay installed for every later test in the same process.
        RxJavaPlugins.reset();
    }

    @Test
    public void dashboardShowsCategoriesAdsAndNameAndOpensCourses() {
        TestScheduler clock = new TestScheduler();
        // Any request for the computation scheduler now gets the TestScheduler, so timers on it
        // fire only inside advanceTimeBy. This has to be installed before startHome so the ad
        // rotation is built on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Signing in before the activity starts means the drawer's name lookup runs for stu1
        // rather than for a signed-out user.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("riya@example.com", "password123");
        BottomActivity home = startHome().get();
        // One course title is awaited as the sign that the dashboard data has rendered; the other
        // names are then asserted in a single check.
        waitFor(() -> texts(home).contains("Physics: Motion"));
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("Mathematics", "Science", "English", "Algebra Basics", "English Grammar")));
        // The drawer's name comes from students/stu1, the logos and ads from Storage.
        TextView name = home.findViewById(R.id.tv_nav_username);
        waitFor(() -> "Riya Sharma".equals(name.getText().toString()));
        // image() returns "" until the key is written, and "" never ends with these paths. So the
        // condition stays false until both the course logo URL and the ad URL have been cached.
        waitFor(() -> image("image_courses", "algebra").endsWith("course_logo/algebra.png")
                && image("image_ads", "ad2").endsWith("ads/ad-physics.png"));

        ViewPager ads = home.findViewById(R.id.view_pager);
        // With two ad pages the rotation wraps around: page 1 after five seconds of test time,
        // then back to page 0 after ten.
        assertEquals(2, ads.getAdapter().getCount());
        // Advancing five seconds fires whatever the pager scheduled within that window; each step
        // is expected to move it by one page.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        waitFor(() -> ads.getCurrentItem() == 1);
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        waitFor(() -> ads.getCurrentItem() == 0);

        // openDrawer taps the toolbar's menu icon, then idles and redraws the window thirty times
        // so the slide finishes before isDrawerOpen is checked.
        openDrawer(home);
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // row() only looks at children that are already laid out, so the Mathematics row must be
        // on screen at this point.
        View math = row(home, "Mathematics");
        math.findViewById(R.id.bt_view_all).performClick();
        Intent all = started(home);
        assertEquals(CategoryCoursesActivity.class.getName(), all.getComponent().getClassName());
        // The intent fired by View all is built into a real CategoryCoursesActivity, so the
        // category screen's own loading is tested too, not just its launch.
        CategoryCoursesActivity category = Robolectric.buildActivity(CategoryCoursesActivity.class, all).setup().get();
        waitFor(() -> texts(category).contains("Geometry Starter"));
        assertTrue(texts(category).contains("Algebra Basics"));

        RecyclerView cards = math.findViewById(R.id.rv_category_courses);
        // The first card in the Mathematics row is expected to be Algebra Basics. Its click must
        // carry the Course parcelable under "course" and the row's name under "categoryName".
        cards.getChildAt(0).findViewById(R.id.cv_course_card).performClick();
        Intent details = started(home);
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Algebra Basics", details.<Course>getParcelableExtra("course").getTitle());
        assertEquals("Mathematics", details.getStringExtra("categoryName"));
    }

    @Test
    public void serverErrorShowsSomethingWentWrong() {
        RestServer.stop(); // api.url still names its port, which now refuses connections
        BottomActivity home = startHome().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed request surfaces as the generic error toast. The drawer keeps its "Not Logged
        // in" text because this test never signs in.
        assertEquals(home.getString(R.string.text_something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals("Not Logged in", ((TextView) home.findViewById(R.id.tv_nav_username)).getText().toString());
    }

    @Test
    public void drawerOpenedWithoutTheMenuIconStartsItsScreens() {
        BottomActivity home = startHome().get();
        tab(home, R.id.nav_notices); // no toolbar here: an edge swipe opens the drawer
        ((DrawerLayout) home.findViewById(R.id.drawer)).openDrawer(GravityCompat.START);
        // The drawer's support entry must start HelplineActivity even when the drawer was opened
        // on DrawerLayout directly rather than through the dashboard toolbar.
        home.findViewById(R.id.tv_nav_support).performClick();
        assertEquals(HelplineActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheNameArrivesIsNoCrash() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("riya@example.com", "password123");
        // Gone again before the drawer's name comes back from students/stu1.
        Robolectric.buildActivity(BottomActivity.class, homeIntent()).create().start().resume().pause().stop().destroy();
        // The only check is that nothing throws once the activity is destroyed and waitFor has run
        // with a condition that is already true.
        waitFor(() -> true);
    }

    /**
     * Mode 0 is MODE_PRIVATE. A missing key yields "", so callers' endsWith checks stay false
     * until the URL is stored.
     */
    private static String image(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getString(key, "");
    }

    /**
     * Matches rows by their tv_category text. It throws AssertionError when no laid-out row
     * matches, which includes a row scrolled out of view.
     */
    private static View row(BottomActivity home, String category) {
        RecyclerView rows = home.findViewById(R.id.rv_dashboard);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (category.equals(((TextView) row.findViewById(R.id.tv_category)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + category);
    }
}
