/*
 * Shows the signed-in user's orders from the Firestore "orders" collection in a list, newest
 * first. onCreate sets up the toolbar, attaches an adapter that holds the same orders list this
 * activity fills, and then starts the only query. The success callback turns each document into a
 * PurchaseHistoryModel, appends it to that list, and then picks the empty layout or the list
 * layout. Three layout helpers switch visibility between the progress bar, the list and the empty
 * frame. The adapter learns of new rows only through loadedLayout.
 */
package com.renverix.student.payment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.renverix.student.R
import com.renverix.student.models.PurchaseHistoryModel

class PurchaseHistoryActivity : AppCompatActivity() {

    private lateinit var mFirestore: FirebaseFirestore
    private lateinit var mAuth: FirebaseAuth
    /**
     * The adapter holds this same instance, so rows added here appear once loadedLayout notifies
     * it. Nothing clears it, so each call to loadPurchaseHistory appends to the rows already
     * present.
     */
    private val orders: ArrayList<PurchaseHistoryModel> = ArrayList()
    private lateinit var adapter: PurchaseHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_history)

        setSupportActionBar(findViewById<Toolbar>(R.id.tl_sub))
        title = "Purchased History"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mFirestore = FirebaseFirestore.getInstance()
        mAuth = FirebaseAuth.getInstance()

        adapter = PurchaseHistoryAdapter(orders)

        findViewById<RecyclerView>(R.id.rv_purchase_history).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_purchase_history).adapter = adapter

        // Runs last because its callbacks call notifyDataSetChanged on the adapter, which must
        // already be initialised.
        loadPurchaseHistory()

    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes the screen before the default up handling runs.
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space in the layout.
     */
    private fun loadingLayout() {
        findViewById<ProgressBar>(R.id.pb_purchase_history).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_purchase_history).visibility = View.INVISIBLE
        findViewById<View>(R.id.fl_empty).visibility = View.INVISIBLE
    }

    private fun loadedLayout() {
        // The adapter is notified before the list is made visible, so the list shows its new rows
        // as soon as it appears.
        adapter.notifyDataSetChanged()
        findViewById<ProgressBar>(R.id.pb_purchase_history).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.rv_purchase_history).visibility = View.VISIBLE
        findViewById<View>(R.id.fl_empty).visibility = View.INVISIBLE
    }

    private fun emptyLayout() {
        findViewById<ProgressBar>(R.id.pb_purchase_history).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.rv_purchase_history).visibility = View.INVISIBLE
        findViewById<View>(R.id.fl_empty).visibility = View.VISIBLE
    }

    private fun loadPurchaseHistory() {

        loadingLayout()
        val reference = mFirestore.collection("orders")
        // Only documents whose uid equals the current user's uid are returned, sorted by
        // created_at with the newest first.
        reference
            .whereEqualTo("uid", mAuth.uid)
            .orderBy("created_at", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener { snapshot ->
                for (itemSnapshot in snapshot.documents) {
                    val id: String = itemSnapshot.id
                    // A string template turns a missing field into the text "null" rather than
                    // failing.
                    val uid: String = "${itemSnapshot.get("uid")}"
                    val username: String = "${itemSnapshot.get("username")}"
                    val couponId: String = "${itemSnapshot.get("coupon_id")}"
                    val coupon: String = "${itemSnapshot.get("coupon")}"
                    val courseId: String = "${itemSnapshot.get("course_id")}"
                    val course: String = "${itemSnapshot.get("course")}"
                    val amount: String = "${itemSnapshot.get("amount")}"
                    val paymentId: String = "${itemSnapshot.get("razorpay_payment_id")}"
                    // created_at must print as a whole number; a stored 5 becomes 5L. A missing or
                    // fractional value makes toLong throw NumberFormatException inside the
                    // callback.
                    val createdAt: Long = "${itemSnapshot.get("created_at")}".toLong()
                    val order: PurchaseHistoryModel = PurchaseHistoryModel(
                        id,
                        uid,
                        username,
                        couponId,
                        coupon,
                        courseId,
                        course,
                        amount,
                        paymentId,
                        createdAt
                    )
                    orders.add(order)
                }
                // With zero matching documents, the empty frame is shown in place of the list.
                if (orders.size == 0)
                    emptyLayout()
                else
                    loadedLayout()
            }
            .addOnFailureListener { exception ->
                Toast.makeText(this, exception.message, Toast.LENGTH_SHORT).show()
                // On failure, the error message is shown and then the list layout, which is blank
                // when no rows were added.
                loadedLayout()
            }

    }

}
