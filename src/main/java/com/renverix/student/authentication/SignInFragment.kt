/*
 * Signs a student in with email and password through Firebase Auth, then keeps one device per
 * account by comparing a locally stored id with the "device" field of the student's Firestore
 * document. A successful sign-in starts the device check in signIn. If no id is stored in the
 * cloud, a new one is created. A matching id lets the sign-in go through. A different id raises a
 * dialog that can move the account to this device. Every successful path calls setLogin, restarts
 * AccountService, sets RESULT_OK and finishes the host activity. Failures after authentication go
 * through signInFailed, which signs out and restores the form. The sign-up and reset-password
 * screens are swapped into the same container by setFragment.
 */
package com.renverix.student.authentication

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.renverix.student.R
import com.renverix.student.utilities.AccountService
import java.util.UUID

/**
 * Fragment hosted in the authentication container. Its view lookups go through the nullable view,
 * so calls made after the view is destroyed change nothing.
 */
class SignInFragment : Fragment() {

    private lateinit var parentFrameLayout: FrameLayout
    private lateinit var mAuth: FirebaseAuth
    private lateinit var mFirestore: FirebaseFirestore
    private val emailPattern: String = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"

    /**
     * Companion fields are shared by every instance and stay set for the life of the process. This
     * class only ever sets them to true.
     */
    companion object {
        var LOGIN_DASHBOARD = false
        var COURSE_DETAILS_DASHBOARD = false
        var LOGIN_MY_COURSE = false
    }

    // Marks every entry point as logged in
    private fun setLogin() {
        COURSE_DETAILS_DASHBOARD = true
        LOGIN_DASHBOARD = true
        LOGIN_MY_COURSE = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_sign_in, container, false)
        // The host activity must contain fl_authentication. The !! throws if it does not, and
        // setFragment swaps screens inside this container.
        parentFrameLayout = activity?.findViewById<FrameLayout>(R.id.fl_authentication)!!
        // Both Firebase instances are taken here, so signIn must not run before onCreateView.
        mAuth = FirebaseAuth.getInstance()
        mFirestore = FirebaseFirestore.getInstance()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipping finishes the activity without setting a result.
        view.findViewById<TextView>(R.id.tv_skip)
            .setOnClickListener { requireActivity().finish() }

        view.findViewById<Button>(R.id.tv_no_account)
            ?.setOnClickListener {
                onSignUpFragment = true
                setFragment(SignUpFragment())
            }

        view.findViewById<Button>(R.id.bt_sign_in)?.setOnClickListener { signIn() }

        view.findViewById<TextView>(R.id.tv_sign_in_forgot_password)
            ?.setOnClickListener {
                onResetPasswordFragment = true
                setFragment(ResetPasswordFragment())
            }

    }

    private fun signIn() {
        // Calling toString on a null chain gives the text "null", so the blank check below only
        // catches fields that exist and are empty.
        val email = view?.findViewById<TextInputLayout>(R.id.et_sign_in_email)?.editText?.text
            .toString()
        val password = view?.findViewById<TextInputLayout>(R.id.et_sign_in_password)?.editText
            ?.text.toString()

        // Only the email format is checked here. Password rules are left to Firebase, whose error
        // message is shown on failure.
        if (email.isBlank() || password.isBlank()) {
            Toast.makeText(requireContext(), "All fields are necessary", Toast.LENGTH_SHORT).show()
        } else {
            if (email.matches(Regex(emailPattern))) {
                // The button is disabled and the progress bar shown so the request cannot be sent
                // twice. Every failure path turns the button back on.
                view?.findViewById<Button>(R.id.bt_sign_in)?.isEnabled = false
                view?.findViewById<ProgressBar>(R.id.pb_sign_in)?.visibility = ProgressBar.VISIBLE

                mAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener { signInTask ->
                        if (!isAdded) return@addOnCompleteListener
                        if (signInTask.isSuccessful) {

                            // After a successful sign-in the current user is set, so uid is
                            // non-null here. The check reads students/<uid>.
                            mFirestore.collection("students").document(mAuth.uid!!).get()
                                .addOnSuccessListener { documentSnapshot ->
                                    if (!isAdded) return@addOnSuccessListener
                                    val preferences = requireContext().getSharedPreferences(
                                        "device",
                                        Context.MODE_PRIVATE
                                    )
                                    // An empty default means "no id on this phone". It can never
                                    // equal a stored cloud id, so such a phone always gets the
                                    // dialog when the account already has a device.
                                    val deviceId = preferences.getString("id", "") ?: ""

                                    // With no device field, the account has never been tied to a
                                    // device, so this phone claims it without asking.
                                    if (documentSnapshot.get("device") == null) {

                                        // A random UUID identifies this install. It is saved
                                        // locally first, then written to the cloud.
                                        val id: String = UUID.randomUUID().toString()
                                        val editor = requireContext().getSharedPreferences(
                                            "device",
                                            Context.MODE_PRIVATE
                                        ).edit()
                                        editor.putString("id", id)
                                        editor.apply()

                                        val map = hashMapOf(
                                            "device" to id
                                        )

                                        // The merge writes only the device field and keeps the
                                        // other fields of the student document.
                                        mFirestore.collection("students").document(mAuth.uid!!)
                                            .set(map, SetOptions.merge())
                                            .addOnSuccessListener {
                                                if (!isAdded) return@addOnSuccessListener
                                                // The flags are set only after the cloud write
                                                // succeeds, so a failed write leaves the user logged
                                                // out through signInFailed.
                                                setLogin()
                                                // Stopping before starting makes AccountService
                                                // start again for the newly signed-in account.
                                                requireContext().stopService(Intent(requireContext(), AccountService::class.java))
                                                requireContext().startService(Intent(requireContext(), AccountService::class.java))
                                                Toast.makeText(
                                                    requireContext(),
                                                    "Sign in successful",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                // RESULT_OK tells the activity that launched sign-in
                                                // that it succeeded.
                                                requireActivity().setResult(RESULT_OK)
                                                requireActivity().finish()
                                            }
                                            .addOnFailureListener { signInFailed(it.message) }

                                    } else if (documentSnapshot.get("device") == deviceId) {
                                        // The cloud id equals the local one, so this is the device
                                        // already registered. No write is needed.
                                        setLogin()

                                        requireContext().stopService(
                                            Intent(
                                                requireContext(),
                                                AccountService::class.java
                                            )
                                        )

                                        requireContext().startService(
                                            Intent(
                                                requireContext(),
                                                AccountService::class.java
                                            )
                                        )

                                        Toast.makeText(
                                            requireContext(),
                                            "Sign in successful",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        requireActivity().setResult(RESULT_OK)
                                        requireActivity().finish()

                                    } else {
                                        // Reached when the cloud holds a different id. For
                                        // example, cloud "x1" and local "" or "y2" both come here.
                                        val dialog = AlertDialog.Builder(requireContext())
                                        dialog.setTitle("Login Failed!")
                                        dialog.setMessage("This account is already signed in on another device. Do you want to sign out of other device and login using this deivce?")
                                        // The dialog cannot be cancelled, so the user must choose
                                        // YES or NO.
                                        dialog.setCancelable(false)
                                        dialog.setPositiveButton("YES") { dialog, which ->

                                            val id: String = UUID.randomUUID().toString()

                                            // clear older id from local storage and add the new id
                                            val editor = requireContext().getSharedPreferences(
                                                "device",
                                                Context.MODE_PRIVATE
                                            ).edit()
                                            // Both edits go into one editor, so the id ends up as
                                            // the new value.
                                            editor.remove("id")
                                            editor.putString("id", id)
                                            editor.apply()

                                            val map = hashMapOf(
                                                "device" to id
                                            )

                                            // set the new id to cloud
                                            mFirestore.collection("students").document(mAuth.uid!!)
                                                .set(map, SetOptions.merge())
                                                .addOnSuccessListener {
                                                    if (!isAdded) return@addOnSuccessListener
                                                    setLogin()
                                                    requireContext().stopService(
                                                        Intent(
                                                            requireContext(),
                                                            AccountService::class.java
                                                        )
                                                    )

                                                    requireContext().startService(
                                                        Intent(
                                                            requireContext(),
                                                            AccountService::class.java
                                                        )
                                                    )

                                                    // Here dialog is the lambda's DialogInterface, not
                                                    // the builder of the same name.
                                                    dialog.dismiss()
                                                    requireActivity().setResult(RESULT_OK)
                                                    requireActivity().finish()
                                                }
                                                .addOnFailureListener { exception ->
                                                    signInFailed(exception.message)
                                                }
                                        }

                                        // Declining signs out, so the account stays with the other
                                        // device, and the activity closes without a result.
                                        dialog.setNegativeButton("NO") { dialog, which ->
                                            mAuth.signOut()

                                            dialog.dismiss()
                                            activity?.finish()
                                        }

                                        val alertDialog = dialog.create()
                                        alertDialog.show()
                                    }
                                }
                                .addOnFailureListener { signInFailed(it.message) }

                        } else {
                            // Authentication itself failed. No session exists, so the form is
                            // restored without signing out.
                            val error = signInTask.exception?.message
                            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                            view?.findViewById<Button>(R.id.bt_sign_in)?.isEnabled = true
                            view?.findViewById<ProgressBar>(R.id.pb_sign_in)?.visibility =
                                ProgressBar.INVISIBLE
                        }
                    }
            } else {
                // The regex failed. The button stays enabled because no request was sent.
                Toast.makeText(requireContext(), "Invalid email ID", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // A step after the sign-in failed: the session closes and the form comes back for another try.
    private fun signInFailed(message: String?) {
        // Signing out runs before the isAdded check, so a half-finished session is closed even
        // after the fragment is detached.
        mAuth.signOut()
        if (!isAdded) return
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        view?.findViewById<Button>(R.id.bt_sign_in)?.isEnabled = true
        view?.findViewById<ProgressBar>(R.id.pb_sign_in)?.visibility = ProgressBar.INVISIBLE
    }

    /**
     * Replaces whatever fragment sits in the authentication container and slides the new one in
     * from the right.
     */
    private fun setFragment(fragment: Fragment) {
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.setCustomAnimations(
            R.anim.slide_from_right,
            R.anim.slide_out_from_left
        )
        fragmentTransaction?.replace(parentFrameLayout.id, fragment)
        // The commit is scheduled rather than run at once. The transaction is null, and nothing
        // happens, when the fragment has no activity.
        fragmentTransaction?.commit()
    }
}
