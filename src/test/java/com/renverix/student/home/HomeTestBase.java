package com.renverix.student.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renverix.student.AppTestBase;
import com.renverix.student.R;
import com.renverix.student.splash.SplashActivity;
import com.renverix.student.ui.home.BottomActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does and reaches the home screen's tabs and drawer. */
abstract class HomeTestBase extends AppTestBase {

    static ActivityController<BottomActivity> startHome() {
        return Robolectric.buildActivity(BottomActivity.class, homeIntent()).setup();
    }

    /** The intent the splash screen opens the home screen with. */
    static Intent homeIntent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return started(splash);
    }

    /** Taps a bottom-navigation tab. */
    static void tab(BottomActivity home, int itemId) {
        View item = home.findViewById(itemId);
        if (item != null) item.performClick();
        else ((BottomNavigationView) home.findViewById(R.id.layout_bottom_navigation)).setSelectedItemId(itemId);
        waitFor(() -> true);
    }

    /** Taps the dashboard toolbar's menu icon and lets the drawer settle. */
    static void openDrawer(BottomActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Nothing draws under Robolectric, so the drawer's slide runs only when its window is drawn.
        View window = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(canvas);
        }
    }
}
