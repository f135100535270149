package com.renverix.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.renverix.student.splash.SplashActivity;
import com.renverix.student.ui.home.BottomActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void splashSignedOutOpensHomeWithServerCourses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = started(splash);
        assertEquals(BottomActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ActivityController<BottomActivity> home = Robolectric.buildActivity(BottomActivity.class, next).setup();
        // The courses arrive over HTTP, so the main looper is pumped until the title shows. Only
        // then is the subject name checked.
        waitFor(() -> texts(home.get()).contains("Algebra Basics"));
        List<String> shown = texts(home.get());
        assertTrue(shown.toString(), shown.contains("Mathematics"));
    }
}
