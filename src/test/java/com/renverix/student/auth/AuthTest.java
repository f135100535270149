package com.renverix.student.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.renverix.student.AppTestBase;
import com.renverix.student.R;
import com.renverix.student.authentication.AuthenticationActivity;
import com.renverix.student.authentication.AuthenticationActivityKt;
import com.renverix.student.authentication.ResetPasswordFragment;
import com.renverix.student.authentication.SignInFragment;
import com.renverix.student.authentication.SignUpFragment;
import com.renverix.student.profile.ProfileActivity;
import com.renverix.student.splash.SplashActivity;
import com.renverix.student.ui.home.BottomActivity;
import com.renverix.student.utilities.AccountService;
import com.renverix.student.utilities.NotificationService;
import java.util.Collections;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AuthTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    /**
     * Kept so tests can recreate the authentication activity and reach the new instance through
     * get().
     */
    private ActivityController<AuthenticationActivity> controller;

    @Before
    public void clearFlags() {
        SignInFragment.Companion.setLOGIN_DASHBOARD(false);
        SignInFragment.Companion.setCOURSE_DETAILS_DASHBOARD(false);
        SignInFragment.Companion.setLOGIN_MY_COURSE(false);
        AuthenticationActivityKt.setOnSignUpFragment(false);
        AuthenticationActivityKt.setOnResetPasswordFragment(false);
    }

    /** Opens the sign-in screen as Profile's Login button does for a signed-out user. */
    private AuthenticationActivity openFromProfile() {
        // Profile opened with no user signed in shows the Login button this clicks.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.bt_login).performClick();
        Intent intent = started(profile);
        assertEquals(AuthenticationActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup();
        AuthenticationActivity a = controller.get();
        // The sign-in fragment appears only after the main looper runs, so callers can use its
        // views once this returns.
        waitFor(() -> shown(a) instanceof SignInFragment);
        return a;
    }

    private static Object shown(AuthenticationActivity a) {
        // Null until a fragment is attached to the container.
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_authentication);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The condition is already true, so this runs exactly one idle pass of the main looper.
        // That lets the click's posted work and toasts land before the caller checks.
        waitFor(() -> true);
    }

    private static void signIn(Activity a, String email, String password) {
        ((TextInputLayout) a.findViewById(R.id.et_sign_in_email)).getEditText().setText(email);
        ((TextInputLayout) a.findViewById(R.id.et_sign_in_password)).getEditText().setText(password);
        click(a, R.id.bt_sign_in);
    }

    private static DocumentSnapshot student(String uid) {
        return FirebaseFirestore.getInstance().collection("students").document(uid).get().getResult();
    }

    private static void setDevice(String uid, String device) {
        // Merge sets only "device" and keeps the document's other fields, such as fullname.
        FirebaseFirestore.getInstance().collection("students").document(uid)
                .set(Collections.singletonMap("device", device), SetOptions.merge());
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    private static boolean loggedIn() {
        // True only when all three flags are set, which is what a finished sign-in sets.
        return SignInFragment.Companion.getLOGIN_DASHBOARD() && SignInFragment.Companion.getCOURSE_DETAILS_DASHBOARD()
                && SignInFragment.Companion.getLOGIN_MY_COURSE();
    }

    @Test
    public void signInChecksFieldsThenClaimsAnUnclaimedAccount() {
        AuthenticationActivity a = openFromProfile();
        // Format checks come first. An empty field fails, then a missing @, then a domain with no
        // dot. An address with capitals, digits and a hyphenated domain passes the format check
        // and reaches the account lookup.
        signIn(a, "", "password123");
        assertEquals("All fields are necessary", ShadowToast.getTextOfLatestToast());
        signIn(a, "riya-at-example", "password123");
        assertEquals("Invalid email ID", ShadowToast.getTextOfLatestToast());
        signIn(a, "riya@examplecom", "password123");
        assertEquals("Invalid email ID", ShadowToast.getTextOfLatestToast());
        signIn(a, "riya@Mail.example-1.co.in", "password123");
        assertEquals("There is no account with this email address.", ShadowToast.getTextOfLatestToast());

        // With the student document unreadable, the flow must roll back. The error toast shows,
        // the button is enabled again, the progress bar is hidden and no user stays signed in.
        FirebaseFirestore.getInstance().setOffline(true); // the student document can't be read
        signIn(a, "riya@example.com", "password123");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("UNAVAILABLE"));
        assertTrue(a.findViewById(R.id.bt_sign_in).isEnabled());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.pb_sign_in).getVisibility());
        assertNull(auth.getCurrentUser());
        FirebaseFirestore.getInstance().setOffline(false);

        // A wrong password rolls back the same way.
        signIn(a, "riya@example.com", "wrong-password");
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.bt_sign_in).isEnabled());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.pb_sign_in).getVisibility());
        assertNull(auth.getCurrentUser());

        // When the account has no device yet, success creates a device id, stores it in the
        // "device" preferences and writes the same id to the document. The activity finishes with
        // RESULT_OK.
        signIn(a, "riya@example.com", "password123");
        waitFor(a::isFinishing);
        String id = prefs("device").getString("id", "");
        assertFalse(id.isEmpty());
        assertEquals(id, student("stu1").get("device"));
        assertEquals("Riya Sharma", student("stu1").get("fullname"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(loggedIn());
    }

    @Test
    public void signInOnItsOwnDeviceRestartsTheAccountWatch() {
        // The stored preference and the document name the same device, so sign-in neither asks nor
        // rewrites the document. It starts AccountService instead.
        setDevice("stu1", "dev-A");
        prefs("device").edit().putString("id", "dev-A").commit();
        AuthenticationActivity a = openFromProfile();
        signIn(a, "riya@example.com", "password123");
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(loggedIn());
        assertEquals(AccountService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("dev-A", student("stu1").get("device"));

        // The started watch finds this device's id and keeps the session.
        Robolectric.setupService(AccountService.class);
        // One idle pass lets the started watch read the document. A matching id keeps the user
        // signed in and the preference unchanged.
        waitFor(() -> true);
        assertNotNull(auth.getCurrentUser());
        assertEquals("dev-A", prefs("device").getString("id", ""));
    }

    @Test
    public void signInOnAnotherDeviceAsksBeforeTakingTheAccountOver() {
        // The document names another device and no id is stored here, so sign-in shows a "Login
        // Failed!" dialog. The negative button leaves without signing in and keeps the other
        // device's claim.
        setDevice("stu1", "dev-B");
        AuthenticationActivity first = openFromProfile();
        signIn(first, "riya@example.com", "password123");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Login Failed!"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(first::isFinishing);
        assertNull(auth.getCurrentUser());
        assertEquals("dev-B", student("stu1").get("device"));
        assertFalse(loggedIn());

        // The positive button takes the account over. A new id, different from the other device's,
        // is written to both the preferences and the document, and AccountService is started.
        AuthenticationActivity second = openFromProfile();
        signIn(second, "riya@example.com", "password123");
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(second::isFinishing);
        String id = prefs("device").getString("id", "");
        assertNotEquals("dev-B", id);
        assertEquals(id, student("stu1").get("device"));
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(loggedIn());
        assertEquals(AccountService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * City and state are always filled, so only the other five fields vary between calls.
     */
    private static void fill(Activity a, String name, String email, String mobile, String password, String confirm) {
        ((EditText) a.findViewById(R.id.et_sign_up_full_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_sign_up_email)).setText(email);
        ((EditText) a.findViewById(R.id.et_sign_up_mob)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_sign_up_city)).setText("Delhi");
        ((EditText) a.findViewById(R.id.et_sign_up_state)).setText("Delhi");
        ((EditText) a.findViewById(R.id.et_sign_up_password)).setText(password);
        ((EditText) a.findViewById(R.id.et_sign_up_confirm_password)).setText(confirm);
        click(a, R.id.bt_sign_up);
    }

    private static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    @Test
    public void signUpChecksFieldsInOrderThenCreatesTheStudent() {
        AuthenticationActivity a = openFromProfile();
        click(a, R.id.tv_no_account);
        waitFor(() -> shown(a) instanceof SignUpFragment);

        // The assertions trace the order of the checks. Email is checked before name: the invalid
        // name stays unflagged while the email fails. Name comes before password length, the
        // confirm match before mobile, and the mobile check last, with "123" rejected.
        fill(a, "Neha Gupta", "", "9000000001", "secret123", "secret123");
        assertEquals("All fields are necessary", ShadowToast.getTextOfLatestToast());
        fill(a, "Neha 2", "neha.example.com", "123", "short", "other");
        assertEquals("Invalid email", error(a, R.id.et_sign_up_email).toString());
        assertNull(error(a, R.id.et_sign_up_full_name));
        fill(a, "Neha 2", "neha@examplecom", "123", "short", "other");
        assertNull(error(a, R.id.et_sign_up_full_name));
        fill(a, "Neha 2", "neha@Mail.example-1.co.in", "123", "short", "other");
        assertEquals("Invalid name", error(a, R.id.et_sign_up_full_name).toString());
        assertNull(error(a, R.id.et_sign_up_password));
        fill(a, "Neha Gupta", "neha@example.com", "123", "short", "other");
        assertEquals("Password too short", error(a, R.id.et_sign_up_password).toString());
        fill(a, "Neha Gupta", "neha@example.com", "123", "secret123", "other");
        assertEquals("Passwords do not match", error(a, R.id.et_sign_up_confirm_password).toString());
        assertNull(error(a, R.id.et_sign_up_mob));
        fill(a, "Neha Gupta", "neha@example.com", "123", "secret123", "secret123");
        assertEquals("Invalid mobile number", error(a, R.id.et_sign_up_mob).toString());
        assertNull(auth.getCurrentUser());

        // A taken address, then a profile that can't be written: the form stays for another try.
        fill(a, "Neha Gupta", "riya@example.com", "9000000001", "secret123", "secret123");
        // Sign-up goes ahead only after the confirmation dialog's positive button. An address that
        // already has an account is refused with the auth service's message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        // Here the account step runs but the profile write fails. The form stays open with the
        // button enabled and the progress bar hidden.
        FirebaseFirestore.getInstance().setOffline(true);
        fill(a, "Neha Gupta", "neha@example.com", "9000000001", "secret123", "secret123");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("UNAVAILABLE"));
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.bt_sign_up).isEnabled());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.pb_sign_up).getVisibility());
        FirebaseFirestore.getInstance().setOffline(false);

        // The successful sign-up writes every form field, plus the stored device id, to the new
        // user's document. It also caches name, email and mobile in the "user" preferences.
        fill(a, "Neha Gupta", "neha@example.com", "9000000001", "secret123", "secret123");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(loggedIn());
        Map<String, Object> doc = student(auth.getUid()).getData();
        assertEquals("Neha Gupta", doc.get("fullname"));
        assertEquals("neha@example.com", doc.get("email"));
        assertEquals("Delhi", doc.get("city"));
        assertEquals("Delhi", doc.get("state"));
        assertEquals("9000000001", doc.get("mobile"));
        assertEquals(prefs("device").getString("id", "?"), doc.get("device"));
        assertEquals("Neha Gupta", prefs("user").getString("name", ""));
        assertEquals("neha@example.com", prefs("user").getString("email", ""));
        assertEquals("9000000001", prefs("user").getString("mobile", ""));
    }

    @Test
    public void resetPasswordChecksTheEmailAndReportsTheAnswer() {
        AuthenticationActivity a = openFromProfile();
        // Reset applies the same order: an empty field, then no @, then a dotless domain. An
        // unknown but well-formed address keeps the button enabled and the sent notice hidden.
        click(a, R.id.tv_sign_in_forgot_password);
        waitFor(() -> shown(a) instanceof ResetPasswordFragment);
        EditText email = a.findViewById(R.id.et_forgot_password_email);
        click(a, R.id.bt_forgot_password);
        assertEquals("Please enter an email ID to continue", ShadowToast.getTextOfLatestToast());
        email.setText("riya.example.com");
        click(a, R.id.bt_forgot_password);
        assertEquals("Invalid email ID", ShadowToast.getTextOfLatestToast());

        email.setText("riya@examplecom");
        click(a, R.id.bt_forgot_password);
        assertEquals("Invalid email ID", ShadowToast.getTextOfLatestToast());
        email.setText("nobody@Mail.example-1.co.in");
        click(a, R.id.bt_forgot_password);
        assertEquals("There is no account with this email address.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.bt_forgot_password).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.tv_rec_email_sent).getVisibility());

        email.setText("riya@example.com");
        click(a, R.id.bt_forgot_password);
        // Only a known address shows the notice and disables the button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_rec_email_sent).getVisibility());
        assertFalse(a.findViewById(R.id.bt_forgot_password).isEnabled());
    }

    @Test
    public void linksAndBackMoveBetweenTheScreens() {
        AuthenticationActivity a = openFromProfile();
        click(a, R.id.tv_no_account);
        waitFor(() -> shown(a) instanceof SignUpFragment);
        // Back from sign-up returns to sign-in without finishing the activity.
        a.onBackPressed();
        waitFor(() -> shown(a) instanceof SignInFragment);
        assertFalse(a.isFinishing());

        click(a, R.id.tv_sign_in_forgot_password);
        waitFor(() -> shown(a) instanceof ResetPasswordFragment);
        click(a, R.id.tv_go_back);
        waitFor(() -> shown(a) instanceof SignInFragment);
        click(a, R.id.tv_no_account);
        waitFor(() -> shown(a) instanceof SignUpFragment);
        click(a, R.id.tv_already_account);
        waitFor(() -> shown(a) instanceof SignInFragment);
        // Back on sign-in, however it was reached, leaves the screen.
        a.onBackPressed();
        waitFor(a::isFinishing);

        AuthenticationActivity skipped = openFromProfile();
        // Skip finishes with RESULT_CANCELED, unlike the RESULT_OK of a completed sign-in.
        click(skipped, R.id.tv_skip);
        assertTrue(skipped.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(skipped).getResultCode());
    }

    @Test
    public void screensSurviveRecreationAndLateAnswers() {
        AuthenticationActivity a = openFromProfile();
        click(a, R.id.tv_no_account);
        waitFor(() -> shown(a) instanceof SignUpFragment);
        // Checked right after recreation with no idle, so the restored activity already holds
        // SignUpFragment.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof SignUpFragment);

        // Answers that come back after their screen is gone are dropped.
        AuthenticationActivity b = controller.get();
        fill(b, "Neha Gupta", "neha@example.com", "9000000001", "secret123", "secret123");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the dialog's click
        controller.recreate();
        waitFor(() -> true);
        assertEquals("Neha Gupta", student(auth.getUid()).get("fullname"));
        b = controller.get();
        b.onBackPressed();
        waitFor(() -> shown(controller.get()) instanceof SignInFragment);
        ((TextInputLayout) b.findViewById(R.id.et_sign_in_email)).getEditText().setText("riya@example.com");
        ((TextInputLayout) b.findViewById(R.id.et_sign_in_password)).getEditText().setText("password123");
        // The sign-in starts and the activity is recreated before its answer arrives.
        b.findViewById(R.id.bt_sign_in).performClick();
        controller.recreate();
        waitFor(() -> true);
        b = controller.get();
        click(b, R.id.tv_sign_in_forgot_password);
        waitFor(() -> shown(controller.get()) instanceof ResetPasswordFragment);
        ((EditText) b.findViewById(R.id.et_forgot_password_email)).setText("riya@example.com");
        // Same for a reset request, after which the reset screen is still the one shown.
        b.findViewById(R.id.bt_forgot_password).performClick();
        controller.recreate();
        waitFor(() -> true);
        assertTrue(shown(controller.get()) instanceof ResetPasswordFragment);
    }

    /**
     * AccountService ends the process on a foreign device id, so the sign-out rule is checked on
     * the Splash side; AccountService's matching branch is run in the own-device sign-in test.
     */
    @Test
    public void splashSignsOutOnlyWhenAnotherDeviceOwnsTheAccount() {
        // The stored id differs from the document's, so the splash screen signs out, and the
        // expected results follow. All "device" preferences are removed, the cached name is
        // emptied and a toast explains why. Home still opens.
        setDevice("stu1", "dev-B");
        prefs("device").edit().putString("id", "dev-A").commit();
        prefs("user").edit().putString("name", "Riya Sharma").commit();
        auth.signInWithEmailAndPassword("riya@example.com", "password123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(BottomActivity.class.getName(), started(splash).getComponent().getClassName());
        assertNull(auth.getCurrentUser());
        assertTrue(prefs("device").getAll().isEmpty());
        assertEquals("", prefs("user").getString("name", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("logged in on another device"));

        // With matching ids the session is kept and the stored id left as it is.
        prefs("device").edit().putString("id", "dev-B").commit();
        auth.signInWithEmailAndPassword("riya@example.com", "password123");
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(again::isFinishing);
        assertEquals(BottomActivity.class.getName(), started(again).getComponent().getClassName());
        assertNotNull(auth.getCurrentUser());
        assertEquals("dev-B", prefs("device").getString("id", ""));
        // Once home is open, the splash screen no longer acts on the student's document.
        setDevice("stu1", "dev-C");
        // getNextStartedActivity already consumed the home intent, so null here means no further
        // activity was started after the document changed.
        waitFor(() -> true);
        assertNotNull(auth.getCurrentUser());
        assertNull(started(again));

        // A signed-in student without a document still reaches home.
        auth.createUserWithEmailAndPassword("new@example.com", "password123");
        // This user has no student document, yet the splash screen still opens home.
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(third::isFinishing);
        assertEquals(BottomActivity.class.getName(), started(third).getComponent().getClassName());
    }

    @Test
    public void pushMessageWithDataShowsItsNotification() {
        Bundle bundle = new Bundle();
        bundle.putString("course", "algebra");
        // The gcm.n.e flag with the gcm.notification keys gives the message a notification part.
        // The data-only bundle has none.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "New lecture");
        bundle.putString("gcm.notification.body", "Linear equations is live now");
        NotificationService service = Robolectric.setupService(NotificationService.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Bundle dataOnly = new Bundle();
        dataOnly.putString("course", "algebra");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        // The data-only message posts nothing under notification id 100.
        assertNull(shadowOf(manager).getNotification(100));
        service.onMessageReceived(new RemoteMessage(bundle));

        // The first notification message creates the "renverix" channel. It posts id 100 on that
        // channel with the app's info icon and the message's title and body.
        assertNotNull(manager.getNotificationChannel("renverix"));
        Notification n = shadowOf(manager).getNotification(100);
        assertEquals("renverix", n.getChannelId());
        assertEquals(R.drawable.ic_info_24px, n.getSmallIcon().getResId());
        assertEquals("New lecture", shadowOf(n).getContentTitle().toString());
        assertEquals("Linear equations is live now", shadowOf(n).getContentText().toString());
    }
}
