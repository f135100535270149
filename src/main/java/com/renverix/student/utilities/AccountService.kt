/*
 * Watches the signed-in student's Firestore record and ends the local session when its device
 * field differs from the device id stored on this phone. onCreate keeps the snapshot listener's
 * registration, and onDestroy removes it. A mismatch signs out, wipes the stored device and user
 * details, and kills the process.
 */
package com.renverix.student.utilities

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlin.system.exitProcess

class AccountService : Service() {

    private var registration: ListenerRegistration? = null

    override fun onCreate() {
        val firestore = FirebaseFirestore.getInstance()
        val auth = FirebaseAuth.getInstance()
        // Read once here, so an id saved later is not seen by the running listener; a missing
        // value becomes an empty string.
        val deviceId = getSharedPreferences("device", MODE_PRIVATE).getString("id", "") ?: ""

        // With no signed-in user no listener is attached, and a later sign-in does not attach one.
        if (auth.currentUser != null) {
            registration = firestore.collection("students").document(auth.uid!!).addSnapshotListener { value, error ->

                error?.let {
                    Log.d("SERVICE ERROR", it.message ?: "")
                    return@addSnapshotListener
                }

                value?.let {
                    if (it.exists()) {
                        val data = it.data
                        // A missing record field counts as an empty string, and a non-String value
                        // never equals the local id.
                        val savedDeviceId = data?.get("device") ?: ""
                        if (savedDeviceId != deviceId) {
                            Toast.makeText(
                                this,
                                "You have been logged out because your account was logged in on another device.",
                                Toast.LENGTH_SHORT
                            ).show()
                            auth.signOut()
                            // Local state is cleared here so the next launch starts with no device
                            // id or user details.
                            getSharedPreferences("device", MODE_PRIVATE).edit().clear().apply()
                            UserSharedPreferences(this).destroy()
                            // The toast shows for a while before the process ends.
                            Handler(Looper.getMainLooper()).postDelayed({ exitProcess(0) }, 2000)
                        } else {
                            Log.d("ACCOUNT VALID", "deviceId matches")
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        registration?.remove()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
