/*
 * Covers the My content tab for a signed-out student and for a signed-in student with no orders.
 * The first test follows the login button into AuthenticationActivity and signs in there while the
 * home activity is paused. It then resumes home and expects only the ordered course, with the
 * login button gone. The second test registers a new account and writes its students document
 * directly, then expects the empty layout with the login button and progress bar hidden.
 */
package com.renverix.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renverix.student.R;
import com.renverix.student.authentication.AuthenticationActivity;
import com.renverix.student.ui.home.BottomActivity;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyContentTest extends HomeTestBase {

    @Test
    public void signedOutSignsInThenShowsOrderedCourses() {
        ActivityController<BottomActivity> controller = startHome();
        BottomActivity home = controller.get();
        // tab() clicks the bottom-navigation item if it has a view, and otherwise selects it
        // through BottomNavigationView.
        tab(home, R.id.nav_my_content);
        View login = home.findViewById(R.id.btn_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        Intent intent = started(home);
        assertEquals(AuthenticationActivity.class.getName(), intent.getComponent().getClassName());

        // Home is paused before the sign-in screen is built and resumed after it finishes, the
        // same cycle it goes through while another screen covers it.
        controller.pause();
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        ((TextInputLayout) auth.findViewById(R.id.et_sign_in_email)).getEditText().setText("riya@example.com");
        ((TextInputLayout) auth.findViewById(R.id.et_sign_in_password)).getEditText().setText("password123");
        auth.findViewById(R.id.bt_sign_in).performClick();
        // Sign-in counts as done once the authentication activity has called finish on itself.
        waitFor(auth::isFinishing);
        controller.resume();

        // stu1 has one order, for Algebra Basics.
        waitFor(() -> texts(home).contains("Algebra Basics"));
        // Physics: Motion is a course from another student's order, so showing it here would mean
        // orders are not filtered by the signed-in uid.
        assertFalse(texts(home).contains("Physics: Motion"));
        assertEquals(View.GONE, login.getVisibility());
    }

    @Test
    public void signedInWithoutOrdersShowsEmptyLayout() {
        // addAccount registers stu3 with FirebaseAuth. The document written for it holds only
        // fullname, giving a known student with no orders to list.
        FirebaseAuth.getInstance().addAccount("stu3", "neha@example.com", "password123");
        FirebaseFirestore.getInstance().collection("students").document("stu3")
                .set(Collections.singletonMap("fullname", "Neha Verma"));
        FirebaseAuth.getInstance().signInWithEmailAndPassword("neha@example.com", "password123");
        BottomActivity home = startHome().get();
        tab(home, R.id.nav_my_content);
        waitFor(() -> home.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pgbar).getVisibility());
    }
}
