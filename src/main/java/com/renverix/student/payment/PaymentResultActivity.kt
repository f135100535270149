/*
 * Runs once on creation. The extras name the category, course and coupon; the course document
 * supplies the price, which goes to PaymentGateway.pay; and an order document is then written. The
 * outcome reaches the caller through setResult before finish.
 */
package com.renverix.student.payment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.renverix.student.R
import com.renverix.student.authentication.SignInFragment
import com.renverix.student.stubs.PaymentGateway
import com.renverix.student.utilities.PAYMENT_FAILURE
import com.renverix.student.utilities.PAYMENT_SUCCESS
import com.renverix.student.utilities.UserSharedPreferences

/**
 * Charges the course's price from Firestore through the payment gateway. Only a payment id records
 * an order; anything else returns PAYMENT_FAILURE.
 */
class PaymentResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_result)

        // Absent extras become empty strings, so each later use receives a non-null String.
        val categoryId = intent.getStringExtra("categoryId") ?: ""
        val courseId = intent.getStringExtra("courseId") ?: ""
        val course = intent.getStringExtra("course") ?: ""
        val coupon = intent.getStringExtra("coupon") ?: ""
        val couponId = intent.getStringExtra("couponId") ?: ""
        val mFirestore = FirebaseFirestore.getInstance()

        // The price is read from the course document under its category rather than taken from the
        // intent.
        mFirestore.collection("categories")
            .document(categoryId)
            .collection("courses")
            .document(courseId)
            .get()
            .addOnSuccessListener { courseDoc ->
                val price = courseDoc.get("price")
                // A missing price skips the gateway, and both a missing price and a null payment
                // id end in failed().
                val paymentId = if (price == null) null else PaymentGateway.pay(price.toString(), course)
                if (paymentId == null) {
                    failed()
                    return@addOnSuccessListener
                }
                // The amount stores price in string form: a Firestore number held as an integer
                // 499 gives "499", while one held as a double gives "499.0".
                mFirestore.collection("orders").add(
                    hashMapOf(
                        "uid" to FirebaseAuth.getInstance().uid,
                        "username" to UserSharedPreferences(this).getUserName(),
                        "coupon_id" to couponId,
                        "coupon" to coupon,
                        "course_id" to courseId,
                        "course" to course,
                        "amount" to price.toString(),
                        "razorpay_payment_id" to paymentId,
                        "created_at" to System.currentTimeMillis()
                    )
                ).addOnSuccessListener {
                    // CourseDetailsActivity.onResume reloads the course access on this flag.
                    SignInFragment.COURSE_DETAILS_DASHBOARD = true
                    // The result is set before finish so that the caller receives it.
                    setResult(PAYMENT_SUCCESS)
                    finish()
                }.addOnFailureListener { failed() }
            }
            .addOnFailureListener { failed() }
    }

    /**
     * Used when the course read fails, when the price or payment id is missing, and when the order
     * write fails.
     */
    private fun failed() {
        setResult(PAYMENT_FAILURE)
        finish()
    }
}
