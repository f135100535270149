/*
 * Hosts the sign-in, sign-up and reset-password screens in one frame and routes Back through two
 * top-level flags. When either flag is set, Back clears it and slides SignInFragment in from the
 * left instead of closing the activity. The flags are plain process-wide vars and are not saved
 * with instance state.
 */
package com.renverix.student.authentication

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.renverix.student.R

/**
 * Top-level so the fragments can read and clear it; ResetPasswordFragment clears it on its go-back
 * link.
 */
var onResetPasswordFragment = false

var onSignUpFragment = false

class AuthenticationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        // Only on first creation; after recreation the fragment manager restores the shown
        // fragment itself.
        if (savedInstanceState == null) setFragment(SignInFragment())
    }

    private fun setFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(findViewById<FrameLayout>(R.id.fl_authentication).id, fragment)
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        // Reset is checked first; if both flags were set, one press clears only this one.
        if (onResetPasswordFragment) {
            onResetPasswordFragment = false
            setFragmentFromLeft(SignInFragment())
        } else if (onSignUpFragment) {
            onSignUpFragment = false
            setFragmentFromLeft(SignInFragment())
        } else {
            super.onBackPressed()
        }
    }

    private fun setFragmentFromLeft(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_out_from_right)
        fragmentTransaction.replace(findViewById<FrameLayout>(R.id.fl_authentication).id, fragment)
        fragmentTransaction.commit()
    }

}
