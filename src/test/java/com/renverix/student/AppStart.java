package com.renverix.student;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.renverix.student.splash.SplashActivity;
import com.renverix.student.ui.home.BottomActivity;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: does the host's part (stand-ins seeded, REST stand-in started),
 * launches SplashActivity, follows it to the home screen, prints what it shows and writes a
 * screenshot to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = started(splash);
        BottomActivity home = Robolectric.buildActivity(BottomActivity.class, next).setup().get();
        waitFor(() -> texts(home).contains("Algebra Basics"));
        for (int i = 0; i < 8; i++) { // Picasso hands its images back on the main looper's clock
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        System.out.println("Home screen (" + home.getClass().getSimpleName() + "):");
        for (String text : texts(home)) System.out.println("  " + text);
        View root = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
