package com.renverix.student.authentication

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.renverix.student.R
import com.renverix.student.utilities.UserSharedPreferences
import kotlinx.android.synthetic.main.fragment_sign_up.*
import java.util.UUID

class SignUpFragment : Fragment() {

    private lateinit var mAuth: FirebaseAuth
    private lateinit var mFirestore: FirebaseFirestore

    private lateinit var parentFrameLayout: FrameLayout

    /**
     * matches() needs the whole string to fit. The domain is two or more dot-separated labels of
     * letters, digits and hyphens.
     */
    private val emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"
    /**
     * Names may hold only ASCII letters and spaces. Digits, hyphens and accented letters fail.
     */
    private val namePattern = "[a-zA-Z ]+"

    private fun setLogin() {
        // to load dashboard after login
        SignInFragment.LOGIN_DASHBOARD = true
        // while starting course details from dashboard
        SignInFragment.COURSE_DETAILS_DASHBOARD = true
        // while starting from my course
        SignInFragment.LOGIN_MY_COURSE = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)

        // The host activity must contain fl_authentication, or this throws. setFragment swaps
        // fragments inside this container.
        parentFrameLayout = activity?.findViewById<FrameLayout>(R.id.fl_authentication)!!

        mAuth = FirebaseAuth.getInstance()
        mFirestore = FirebaseFirestore.getInstance()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tv_already_account.setOnClickListener { onSignUpFragment = false; setFragment(SignInFragment()) }

        bt_sign_up.setOnClickListener { signUp() }

    }

    private fun signUp() {
        // getting values entered by user
        val email = et_sign_up_email.text.toString()
        val fullName = et_sign_up_full_name.text.toString()
        val mob = et_sign_up_mob.text.toString()
        val city = et_sign_up_city.text.toString()
        val state = et_sign_up_state.text.toString()
        val password = et_sign_up_password.text.toString()
        val confirmPassword = et_sign_up_confirm_password.text.toString()

        if (email.isBlank() || fullName.isBlank() || password.isBlank() || confirmPassword.isBlank()
            || mob.isBlank() || city.isBlank() || state.isBlank()
        ) {
            Toast.makeText(context, "All fields are necessary", Toast.LENGTH_SHORT).show()
            return
        }

        // checking values entered by user
        if (!email.matches(Regex(emailPattern))) {
            et_sign_up_email.error = "Invalid email"
            return
        }

        if (!fullName.matches(Regex(namePattern))) {
            et_sign_up_full_name.error = "Invalid name"
            return
        }

        if (password.length < 8) {
            et_sign_up_password.error = "Password too short"
            return
        }

        if (password != confirmPassword) {
            et_sign_up_confirm_password.error = "Passwords do not match"
            return
        }

        // Only a minimum of 10 characters is checked. Longer values and non-digit characters pass.
        if (mob.length < 10) {
            et_sign_up_mob.error = "Invalid mobile number"
            return
        }

        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage("Note: Please make sure that you enter correct email-id and mobile number. In case of any problems with your account, you will have to provide correct details.")
        builder.setPositiveButton("PROCEED") { dialogInterface, _ ->
            dialogInterface.dismiss()
            // The values are captured when the button is clicked, so edits made while the dialog
            // is open are not sent.
            performSignUp(fullName, email, password, city, state, mob)
        }
        builder.setNegativeButton("EDIT DETAILS") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.create()?.show()
    }

    private fun performSignUp(
        name: String,
        email: String,
        password: String,
        city: String,
        state: String,
        mob: String
    ) {
        // setting visibility of progress bar
        pb_sign_up.visibility = View.VISIBLE
        // Disabled so a second tap cannot start another sign-up while this one is pending.
        bt_sign_up.isEnabled = false

        // generating an id for user's device
        val deviceId = UUID.randomUUID().toString()
        // storing the value of device id in shared preferences
        val preferences = requireActivity().getSharedPreferences("device", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("id", deviceId)
        editor.apply()
        // storing user details and device id in student's account
        val user = hashMapOf(
            "fullname" to name,
            "email" to email,
            "city" to city,
            "state" to state,
            "mobile" to mob,
            "device" to deviceId
        )
        mAuth.createUserWithEmailAndPassword(email, password)
            .addOnSuccessListener {
                // if account successfully created
                // now saving additional details in firestore
                mFirestore.collection("students").document(mAuth.uid!!).set(user)
                    .addOnCompleteListener {
                        if (!isAdded) return@addOnCompleteListener
                        if (it.isSuccessful) {
                            // if details successfully created
                            // storing login details
                            setLogin()
                            Toast.makeText(
                                requireContext(),
                                "Sign up successful",
                                Toast.LENGTH_SHORT
                            ).show()

                            //saving user details in shared preferences for future use....
                            val userSharedPreferences = UserSharedPreferences(requireContext())
                            userSharedPreferences.setUserDetails(name, email, mob)


                            // RESULT_OK tells the launching activity that sign-up completed. The
                            // login flags are set first.
                            requireActivity().setResult(RESULT_OK)
                            requireActivity().finish()
                        } else {
                            // details not stored in firestore: the account goes too, so a retry
                            // can create it again
                            mAuth.currentUser?.delete()
                            pb_sign_up.visibility = View.INVISIBLE
                            bt_sign_up.isEnabled = true
                            Toast.makeText(
                                requireContext(),
                                it.exception?.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
            }
            .addOnFailureListener {
                // if account creation failed, the form stays for the user to correct
                if (!isAdded) return@addOnFailureListener
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                pb_sign_up.visibility = View.INVISIBLE
                bt_sign_up.isEnabled = true
            }
    }

    private fun setFragment(fragment: Fragment) {
        // When the fragment is detached, activity is null and nothing happens.
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_out_from_right)
        fragmentTransaction?.replace(parentFrameLayout.id, fragment)
        fragmentTransaction?.commit()
    }
}
