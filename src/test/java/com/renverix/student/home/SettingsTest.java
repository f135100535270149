/*
 * Covers the Settings tab and the screens it links to. The first test checks the version label and
 * that About, Share and Contact us start their activities. On the helpline it checks the dial
 * intent, and the toast shown when the chat-app intent resolves to nothing. The second test logs
 * out through the confirm dialog, then signs in as another account and expects that account's own
 * name in a fresh home drawer.
 */
package com.renverix.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.google.firebase.auth.FirebaseAuth;
import com.renverix.student.R;
import com.renverix.student.settings.AboutActivity;
import com.renverix.student.settings.HelplineActivity;
import com.renverix.student.settings.ShareActivity;
import com.renverix.student.ui.home.BottomActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends HomeTestBase {

    @Test
    public void settingsLinksHelplineAndVersion() {
        BottomActivity home = startHome().get();
        tab(home, R.id.nav_settings);
        // The tab has to show the version line as soon as it is selected; no waiting is done for
        // it.
        assertTrue(texts(home).contains("App Version: 1.5.4"));
        home.findViewById(R.id.tv_about).performClick();
        assertEquals(AboutActivity.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.tv_share).performClick();
        assertEquals(ShareActivity.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.tv_contact_us).performClick();
        Intent contact = started(home);
        assertEquals(HelplineActivity.class.getName(), contact.getComponent().getClassName());

        HelplineActivity helpline = Robolectric.buildActivity(HelplineActivity.class, contact).setup().get();
        helpline.findViewById(R.id.bt_contact_call).performClick();
        Intent dial = started(helpline);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button must open the dialer with a tel: URI and not place the call itself.
        assertEquals(Uri.parse("tel:5550123456"), dial.getData());
        // No WhatsApp on this device: the intent finds no activity and a toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        helpline.findViewById(R.id.bt_contact_whatsapp).performClick();
        // Because the launch threw, no started intent is recorded.
        assertNull(started(helpline));
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutSignsOutAndTheNextAccountSeesItsOwnName() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("riya@example.com", "password123");
        BottomActivity home = startHome().get();
        waitFor(() -> "Riya Sharma".equals(((TextView) home.findViewById(R.id.tv_nav_username)).getText().toString()));
        tab(home, R.id.nav_settings);
        home.findViewById(R.id.tv_logout).performClick();
        // Logout asks for confirmation; signing out happens only after the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Logging out also finishes the home activity, so it cannot stay open after the sign-out.
        assertTrue(home.isFinishing());

        // A second account signs in after logout; the new drawer must show that account's name
        // from students/stu2, not the name the earlier activity showed.
        FirebaseAuth.getInstance().addAccount("stu2", "karan@example.com", "password123");
        FirebaseAuth.getInstance().signInWithEmailAndPassword("karan@example.com", "password123");
        BottomActivity next = startHome().get();
        TextView name = next.findViewById(R.id.tv_nav_username);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Karan Mehta", name.getText().toString());
    }
}
