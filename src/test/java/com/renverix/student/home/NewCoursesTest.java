/*
 * Checks that the New courses tab lists every course newest first, and shows its empty layout when
 * Firestore holds no courses. The second half resets Firestore and starts a fresh home activity,
 * so the tab reloads from empty data instead of reusing the first list.
 */
package com.renverix.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renverix.student.R;
import com.renverix.student.ui.home.BottomActivity;
import java.util.List;
import org.junit.Test;

public class NewCoursesTest extends HomeTestBase {

    @Test
    public void newCoursesListsTheNewestFirstAndEmptyLayoutWhenNone() {
        BottomActivity home = startHome().get();
        tab(home, R.id.nav_new_courses);
        waitFor(() -> texts(home).contains("English Grammar"));
        List<String> shown = texts(home);
        // Passing shown.toString() as the message prints the whole rendered list when the order is
        // wrong.
        assertTrue(shown.toString(), shown.indexOf("English Grammar") < shown.indexOf("Physics: Motion"));
        // Five is the full course count the tab is expected to hold, counted on the adapter so
        // rows not yet laid out are included.
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.empty_layout).getVisibility());

        FirebaseFirestore.getInstance().reset(); // the server now has no courses
        BottomActivity empty = startHome().get();
        tab(empty, R.id.nav_new_courses);
        waitFor(() -> empty.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.pgbar).getVisibility());
    }
}
