/*
 * Lets the user request a password-reset email from Firebase Auth. The address must be non-blank
 * and match a simple pattern; then it is sent, with the progress bar shown and the button disabled
 * until the task completes. The go-back link clears the activity's reset flag and slides
 * SignInFragment back in.
 */
package com.renverix.student.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.renverix.student.R

class ResetPasswordFragment : Fragment() {

    private lateinit var parentFrameLayout: FrameLayout
    private lateinit var mAuth: FirebaseAuth

    private val emailPattern =
        "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_reset_password, container, false)
        // Throws if the host activity is missing or its layout lacks fl_authentication; the id is
        // reused by setFragment.
        parentFrameLayout = activity?.findViewById(R.id.fl_authentication)!!

        mAuth = FirebaseAuth.getInstance()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_go_back).setOnClickListener {
            // Cleared here too, so a later Back press from sign-in leaves the activity instead of
            // replacing sign-in with itself.
            onResetPasswordFragment = false
            setFragment(SignInFragment())
        }

        requireView().findViewById<Button>(R.id.bt_forgot_password).setOnClickListener {
            resetPassword()
        }

    }

    private fun resetPassword() {
        val resetEmail = requireView().findViewById<TextInputEditText>(R.id.et_forgot_password_email).text.toString()
        if (resetEmail.isBlank()) {
            Toast.makeText(context,"Please enter an email ID to continue",Toast.LENGTH_SHORT).show()
        }else if (!resetEmail.matches(emailPattern.toRegex())) {
            Toast.makeText(context,"Invalid email ID",Toast.LENGTH_SHORT).show()
        } else {
            requireView().findViewById<ProgressBar>(R.id.pb_forgot_password).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.bt_forgot_password).isEnabled = false

            mAuth.sendPasswordResetEmail(resetEmail).addOnCompleteListener {
                // The task can finish after the view is destroyed; without this check
                // requireView() below would throw.
                if (view == null) return@addOnCompleteListener
                if (it.isSuccessful) {
                    // The button stays disabled on success, so the email cannot be resent from
                    // this screen.
                    requireView().findViewById<ProgressBar>(R.id.pb_forgot_password).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_rec_email_sent).visibility = View.VISIBLE
                } else {
                    // On failure the button is re-enabled for a retry and Firebase's error text,
                    // which may be null, is shown.
                    requireView().findViewById<Button>(R.id.bt_forgot_password).isEnabled = true
                    requireView().findViewById<ProgressBar>(R.id.pb_forgot_password).visibility = View.INVISIBLE
                    Toast.makeText(context,it.exception?.message,Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setFragment(fragment: Fragment) {
        // The null-safe calls make this a no-op when the fragment is detached from its activity.
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_out_from_right)
        fragmentTransaction?.replace(parentFrameLayout.id, fragment)
        fragmentTransaction?.commit()
    }

}
