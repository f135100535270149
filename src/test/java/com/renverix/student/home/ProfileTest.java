/*
 * Exercises ProfileActivity as reached from the home drawer through openProfile. That helper
 * starts home, opens the drawer, taps the profile entry and builds the activity from the intent it
 * fired. The first test loads the signed-in student's fields and checks that save is enabled only
 * while edits are pending. It then saves and confirms that both the students/stu1 document and the
 * next home drawer carry the new values. The second seeds one entry in the download cache, signs
 * in through an activity result, and clears downloads through a confirm dialog.
 */
package com.renverix.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renverix.student.CommonApplication;
import com.renverix.student.R;
import com.renverix.student.authentication.AuthenticationActivity;
import com.renverix.student.profile.ProfileActivity;
import com.renverix.student.service.ExoplayerDownloadService;
import com.renverix.student.ui.home.BottomActivity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends HomeTestBase {

    @Test
    public void profileFromDrawerLoadsEditsAndSaves() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("riya@example.com", "password123");
        ProfileActivity profile = openProfile();
        TextInputLayout name = profile.findViewById(R.id.et_student_name);
        TextInputLayout city = profile.findViewById(R.id.et_student_city);
        // The fields fill asynchronously; city is awaited, and once it shows, the other fields are
        // asserted at once.
        waitFor(() -> "Pune".equals(city.getEditText().getText().toString()));
        assertEquals("Riya Sharma", name.getEditText().getText().toString());
        assertEquals("9876543210", ((TextInputLayout) profile.findViewById(R.id.et_student_mob)).getEditText().getText().toString());
        assertEquals("Maharashtra", ((TextInputLayout) profile.findViewById(R.id.et_student_state)).getEditText().getText().toString());
        Button save = profile.findViewById(R.id.bt_save_profile);
        // Save starts disabled because nothing differs from the loaded values.
        assertFalse(save.isEnabled());

        name.getEditText().setText("Riya S. Sharma");
        city.getEditText().setText("Mumbai");
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the button is disabled again, since the saved values are now the
        // loaded ones.
        assertFalse(save.isEnabled());
        Map<String, Object> student = FirebaseFirestore.getInstance().collection("students").document("stu1").get().getResult().getData();
        assertEquals("Riya S. Sharma", student.get("fullname"));
        assertEquals("Mumbai", student.get("city"));
        // email was never edited on the form but must survive the save, so the update may not drop
        // fields it does not show.
        assertEquals("riya@example.com", student.get("email"));

        // The home's drawer shows the saved name from then on.
        BottomActivity next = startHome().get();
        TextView drawerName = next.findViewById(R.id.tv_nav_username);
        // A fresh home's drawer name starts empty; any text at all is awaited, then compared with
        // the saved name.
        waitFor(() -> drawerName.getText().length() > 0);
        assertEquals("Riya S. Sharma", drawerName.getText().toString());
    }

    @Test
    public void signedOutOffersSignInAndCacheButtonRemovesAllDownloads() throws Exception {
        // The cache comes from the application's shared ExoPlayer builder, so what is written here
        // is what the profile screen finds and clears.
        Cache cache = CommonApplication.Companion.getSExoplayerBuilder().getDownloadCache(RuntimeEnvironment.getApplication());
        // CacheDataSink can only write a key whose span is locked, so a hole span for "lecture" is
        // taken from offset 0 first. It is released only after the 4096 bytes are written and the
        // sink is closed.
        CacheSpan hole = cache.startReadWrite("lecture", 0, C.LENGTH_UNSET);
        CacheDataSink sink = new CacheDataSink(cache, C.LENGTH_UNSET);
        // Only the key "lecture" decides where the bytes are cached; the URI just travels in the
        // DataSpec.
        sink.open(new DataSpec.Builder().setUri(Uri.parse("https://cdn.example/lecture.ts")).setKey("lecture").build());
        sink.write(new byte[4096], 0, 4096);
        sink.close();
        cache.releaseHoleSpan(hole);

        ProfileActivity profile = openProfile();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.bt_login).getVisibility());
        // Signed out, the profile form is INVISIBLE rather than GONE, and the login button is
        // shown in its place.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.fl_profile).getVisibility());
        profile.findViewById(R.id.bt_login).performClick();
        // The test signs in directly instead of running the sign-in screen, then hands RESULT_OK
        // back as if that screen had returned. This should make the profile load the student.
        ShadowActivity.IntentForResult login = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(AuthenticationActivity.class.getName(), login.intent.getComponent().getClassName());
        FirebaseAuth.getInstance().signInWithEmailAndPassword("riya@example.com", "password123");
        shadowOf(profile).receiveResult(login.intent, Activity.RESULT_OK, null);
        waitFor(() -> "Pune".equals(((TextInputLayout) profile.findViewById(R.id.et_student_city)).getEditText().getText().toString()));

        Button clear = profile.findViewById(R.id.delete_cache_btn);
        // Only the label's prefix is checked; the text that follows it is not.
        assertTrue(clear.getText().toString(), clear.getText().toString().startsWith("Clear Downloaded Videos "));
        clear.performClick();
        // The clear button asks for confirmation first; nothing is removed until the positive
        // button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("No Downloaded Videos Found", clear.getText().toString());
        // Removal is sent to ExoplayerDownloadService as a started service with the remove-all
        // action, not done on the cache directly.
        Intent remove = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ExoplayerDownloadService.class.getName(), remove.getComponent().getClassName());
        assertEquals(DownloadService.ACTION_REMOVE_ALL_DOWNLOADS, remove.getAction());
    }

    /**
     * Signs nobody in; callers sign in first or rely on the signed-out state.
     */
    private static ProfileActivity openProfile() {
        BottomActivity home = startHome().get();
        openDrawer(home);
        home.findViewById(R.id.tv_nav_profile).performClick();
        Intent intent = started(home);
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }
}
