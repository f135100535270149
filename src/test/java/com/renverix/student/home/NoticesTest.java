/*
 * Covers the Notices tab: notices newest first, banner URLs cached in the image_ads preferences,
 * the empty layout, and a failed load that answers after the activity is gone. Each half starts
 * its own home activity so the tab loads afresh. The last test takes Firestore offline before
 * opening the tab, then destroys the activity while that load is pending.
 */
package com.renverix.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renverix.student.R;
import com.renverix.student.ui.home.BottomActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class NoticesTest extends HomeTestBase {

    /**
     * PHYSICS is expected above WELCOME in the list, which makes it the newer notice.
     */
    private static final String WELCOME = "Welcome! New algebra lectures every Monday.";
    private static final String PHYSICS = "Physics live class moved to Friday 6 pm.";

    @Test
    public void noticesNewestFirstWithBannersAndEmptyLayoutWhenNone() {
        BottomActivity home = startHome().get();
        tab(home, R.id.nav_notices);
        waitFor(() -> texts(home).contains(WELCOME));
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.indexOf(PHYSICS) < shown.indexOf(WELCOME));
        // The banner URL is cached under the notice's document id, notice2, in the same image_ads
        // file the dashboard ads use.
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("image_ads", 0)
                .getString("notice2", "").endsWith("notices/physics-live.png"));
        assertEquals(View.GONE, home.findViewById(R.id.pgbar).getVisibility());

        FirebaseFirestore.getInstance().reset(); // no notices at all
        BottomActivity empty = startHome().get();
        tab(empty, R.id.nav_notices);
        waitFor(() -> empty.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.pgbar).getVisibility());
    }

    @Test
    public void aFailedLoadAnsweringAfterTheUserLeftIsNoCrash() {
        ActivityController<BottomActivity> left = startHome();
        // With Firestore offline, the notices load started by the next click is expected to fail
        // rather than return data.
        FirebaseFirestore.getInstance().setOffline(true);
        left.get().findViewById(R.id.nav_notices).performClick();
        // Running the pending fragment transaction attaches the notices fragment now, so its load
        // is started before the activity is torn down.
        left.get().getSupportFragmentManager().executePendingTransactions();
        // The activity is destroyed before the failure can be handled; the test passes if nothing
        // throws afterwards.
        left.pause().stop().destroy();
        waitFor(() -> true);
    }
}
