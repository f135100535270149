/*
 * Checks the purchase history screen reached from the home drawer. It must show only the signed-in
 * student's orders, newest first, with payment ID, amount and purchase time labels. A student
 * without orders gets the empty view. A second stu1 order is written before opening, and later a
 * new stu3 account with an empty students document is used for the empty case.
 */
package com.renverix.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.renverix.student.R;
import com.renverix.student.payment.PurchaseHistoryActivity;
import com.renverix.student.ui.home.BottomActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PurchaseHistoryTest extends HomeTestBase {

    @Test
    public void ordersOfTheStudentNewestFirstAndEmptyViewWhenNone() {
        // This order for stu1 is expected to rank above the seeded Algebra order, so the list's
        // newest-first ordering can be seen.
        Map<String, Object> order = new HashMap<>();
        order.put("uid", "stu1");
        order.put("username", "Riya Sharma");
        order.put("coupon_id", "");
        order.put("coupon", "");
        order.put("course_id", "geometry");
        order.put("course", "Geometry Starter");
        order.put("amount", "199");
        order.put("razorpay_payment_id", "pay_test0003");
        // created_at is stored as a long; it is the field the newest-first ordering is checked
        // against.
        order.put("created_at", 1702000000000L);
        FirebaseFirestore.getInstance().collection("orders").document("order3").set(order);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("riya@example.com", "password123");
        PurchaseHistoryActivity history = openHistory();
        waitFor(() -> texts(history).contains("Algebra Basics"));
        List<String> shown = texts(history);
        assertTrue(shown.toString(), shown.indexOf("Geometry Starter") < shown.indexOf("Algebra Basics"));
        // The seeded stu1 order's payment id and amount must appear with these exact label
        // prefixes.
        assertTrue(shown.toString(), shown.contains("PAYMENT ID: pay_seed0001") && shown.contains("AMOUNT: 499"));
        // Only the label is checked; the formatted time after it depends on the environment, so it
        // is not compared.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("PURCHASED AT: ")));
        assertFalse(shown.contains("Physics: Motion")); // stu2's order

        FirebaseAuth.getInstance().addAccount("stu3", "neha@example.com", "password123");
        // An empty document makes stu3 a known student, but no order carries its uid.
        FirebaseFirestore.getInstance().collection("students").document("stu3").set(new HashMap<String, Object>());
        FirebaseAuth.getInstance().signInWithEmailAndPassword("neha@example.com", "password123");
        PurchaseHistoryActivity none = openHistory();
        waitFor(() -> none.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE);
        // When empty, the list is hidden with INVISIBLE, not GONE, while fl_empty is shown.
        assertEquals(View.INVISIBLE, none.findViewById(R.id.rv_purchase_history).getVisibility());
    }

    /**
     * Builds PurchaseHistoryActivity from the intent the drawer entry fired, so the screen's
     * extras are whatever the home screen sends.
     */
    private static PurchaseHistoryActivity openHistory() {
        BottomActivity home = startHome().get();
        openDrawer(home);
        home.findViewById(R.id.tv_nav_purchase_history).performClick();
        Intent intent = started(home);
        assertEquals(PurchaseHistoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PurchaseHistoryActivity.class, intent).setup().get();
    }
}
