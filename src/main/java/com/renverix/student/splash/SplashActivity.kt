/*
 * Runs at launch to check that a signed-in session still belongs to this device, then opens the
 * home screen. With a Firebase user present, it listens to that user's document in "students" and
 * compares its "device" field with the id kept in the "device" preferences. A mismatch signs the
 * user out and clears both the stored device id and the user preferences before moving on.
 * goToHome detaches the listener, starts BottomActivity and finishes the splash, so only the first
 * snapshot is acted on.
 */
package com.renverix.student.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.renverix.student.base.BaseActivity
import com.renverix.student.ui.home.BottomActivity
import com.renverix.student.utilities.UserSharedPreferences

class SplashActivity : BaseActivity() {

    /**
     * Kept so goToHome can detach the listener once the first snapshot has been handled.
     */
    private var registration: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkLogin()
    }

    // Check User Login
    private fun checkLogin() {
        val mFirestore = FirebaseFirestore.getInstance()
        val mAuth = FirebaseAuth.getInstance()
        val prefs = getSharedPreferences("device", MODE_PRIVATE)
        // When no id has been stored, the empty default is what gets compared.
        val deviceId = prefs.getString("id", "") ?: ""
        if (mAuth.currentUser != null) {
            registration = mFirestore.collection("students")
                .document(mAuth.uid!!)
                .addSnapshotListener { document, _ ->
                    if (document != null && document.exists()) {
                        // A different stored device means the account was signed in elsewhere
                        if (document.data?.get("device") ?: "" != deviceId) {
                            // For example, a document device of "A1" against a local id of "B2"
                            // leads here.
                            Toast.makeText(
                                this@SplashActivity,
                                "You have been logged out because your account was logged in on another device.",
                                Toast.LENGTH_SHORT
                            ).show()
                            mAuth.signOut()
                            // Clears the local device id together with the sign-out.
                            getSharedPreferences("device", MODE_PRIVATE).edit().clear().apply()
                            UserSharedPreferences(this@SplashActivity).destroy()
                        } else
                            Log.d("ACCOUNT VALID", "deviceId matches")
                    }
                    // Reached on every snapshot, including when the document is null or absent, so
                    // the home screen opens in every case.
                    goToHome()
                }
        } else {
            goToHome()
        }
    }


    // Move to Home
    private fun goToHome() {
        // On the path with no signed-in user this is still null, so nothing is removed.
        registration?.remove()
        startActivity(Intent(this, BottomActivity::class.java))
        finish()
    }

}
