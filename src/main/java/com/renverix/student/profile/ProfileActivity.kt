/*
 * Shows the signed-in student's profile, lets them edit and save four fields in the Firestore
 * "students" document keyed by the auth uid, and lets them delete all offline video downloads.
 * onCreate shows either the login button or the profile frame. A successful login comes back
 * through onActivityResult and reaches the same loadProfileDetails path. Loading fills the fields
 * and records baseline values in the four private strings, detailsChanged compares the fields
 * against that baseline to enable saving, and updateDetails writes the fields and moves the
 * baseline only on success.
 */
package com.renverix.student.profile

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.offline.DownloadService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.renverix.student.CommonApplication
import com.renverix.student.R
import com.renverix.student.authentication.AuthenticationActivity
import com.renverix.student.service.ExoplayerDownloadService
import com.renverix.student.utilities.REQUEST_LOGIN
import com.renverix.student.utilities.Utils
import com.renverix.student.utilities.UserSharedPreferences
import kotlinx.android.synthetic.main.activity_profile.*

class ProfileActivity : AppCompatActivity() {

    // These four strings hold the last values loaded from or saved to Firestore. They start empty,
    // so until loading finishes the baseline is "" for every field.
    private var studentName = ""
    private var studentMob = ""
    private var studentCity = ""
    private var studentState = ""
    private lateinit var mAuth: FirebaseAuth
    private lateinit var mFirestore: FirebaseFirestore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        setSupportActionBar(tl_sub)
        title = "Profile"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mFirestore = FirebaseFirestore.getInstance()
        mAuth = FirebaseAuth.getInstance()

        // A signed-out user sees only the login button. The profile frame stays hidden until
        // onActivityResult receives REQUEST_LOGIN with RESULT_OK.
        if (mAuth.currentUser != null) {
            bt_login.visibility = View.INVISIBLE
            fl_profile.visibility = View.VISIBLE
            loadProfileDetails()
        } else {
            fl_profile.visibility = View.INVISIBLE
            bt_login.visibility = View.VISIBLE
            bt_login.setOnClickListener {
                // REQUEST_LOGIN is checked again in onActivityResult
                startActivityForResult(
                    Intent(this, AuthenticationActivity::class.java),
                    REQUEST_LOGIN
                )
            }
        }

        // If sExoplayerBuilder or its cache is null, the size falls back to 0L. The size is read
        // only here, so the label does not follow downloads that change while this screen stays
        // open.
        val cacheSize = CommonApplication.sExoplayerBuilder?.getDownloadCache(this)?.cacheSpace ?: 0L

        // A size of 0 takes the else branch and sets the label to the none-found text. The button
        // still opens the dialog in that case.
        if (cacheSize > 0) {
            delete_cache_btn.text = "Clear Downloaded Videos ${Utils.getHumanReadableSize(cacheSize)}"
        } else {
            delete_cache_btn.text = "No Downloaded Videos Found"
        }
        delete_cache_btn.setOnClickListener {
            showWarningDialog()
        }
    }

    private fun showWarningDialog() {
        val builder = AlertDialog.Builder(this)
        // The text is wrapped in a font tag and passed through Html.fromHtml, so the dialog draws
        // it in black.
        val message = "<font color='#000000'>"+
                "This action cannot be undone. This will permanently delete All Offline Downloaded Videos."+
                "</font>"
        builder.setMessage(Html.fromHtml(message))
        builder.setPositiveButton("DELETE") { dialog, _ ->
            deleteCachedVideos()
            dialog.dismiss()
        }
        builder.setNegativeButton("DISCARD") { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun deleteCachedVideos() {
        // The false argument sends the request without starting the service in the foreground. The
        // label changes right away and does not wait for the removal to finish.
        DownloadService.sendRemoveAllDownloads(applicationContext, ExoplayerDownloadService::class.java, false)
        delete_cache_btn.text = "No Downloaded Videos Found"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled login or any other request code leaves the login button showing and the
        // profile frame hidden.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            bt_login.visibility = View.INVISIBLE
            fl_profile.visibility = View.VISIBLE
            loadProfileDetails()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Precondition: a user must be signed in, because mAuth.uid!! throws when uid is null. Both
    // callers run it only after currentUser was non-null or a login returned RESULT_OK.
    private fun loadProfileDetails() {
        pb_profile?.visibility = View.VISIBLE
        sv_profile?.visibility = View.INVISIBLE
        mFirestore.collection("students")
            .document(mAuth.uid!!)
            .get().addOnCompleteListener {
                // The progress bar hides on both outcomes. On failure sv_profile stays invisible,
                // so the user sees only the toast and no form.
                pb_profile?.visibility = View.INVISIBLE
                if (it.isSuccessful) {
                    val snapshot = it.result
                    et_student_name?.editText?.setText(snapshot?.get("fullname")?.toString())
                    // The baseline comes from the same snapshot value that fills the field, with
                    // "" when the key is missing. A missing key therefore still leaves field and
                    // baseline equal, and the save button starts disabled.
                    studentName = snapshot?.get("fullname")?.toString() ?: ""

                    et_student_mob?.editText?.setText(snapshot?.get("mobile")?.toString())
                    studentMob = snapshot?.get("mobile")?.toString() ?: ""

                    et_student_city?.editText?.setText(snapshot?.get("city")?.toString())
                    studentCity = snapshot?.get("city")?.toString() ?: ""

                    et_student_state?.editText?.setText(snapshot?.get("state")?.toString())
                    studentState = snapshot?.get("state")?.toString() ?: ""

                    sv_profile?.visibility = View.VISIBLE
                    // This is false right after loading, because every field was just set from the
                    // same values as the baseline.
                    bt_save_profile?.isEnabled = detailsChanged()
                    bt_save_profile?.setOnClickListener {
                        updateDetails()
                    }
                    setTextChangedListeners()
                } else {
                    Toast.makeText(this, it.exception?.message, Toast.LENGTH_SHORT).show()
                }
            }
    }

    // Each watcher recomputes detailsChanged after any edit. For example, changing the city from
    // "Abc" to "Abd" enables saving, and typing "Abc" back disables it again.
    private fun setTextChangedListeners() {
        et_student_name?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                bt_save_profile.isEnabled = detailsChanged()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        et_student_mob?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                bt_save_profile.isEnabled = detailsChanged()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        et_student_city?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                bt_save_profile.isEnabled = detailsChanged()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        et_student_state?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                bt_save_profile.isEnabled = detailsChanged()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    // True when any field differs from the last loaded or saved values
    private fun detailsChanged(): Boolean {
        return et_student_name?.editText?.text.toString() != studentName ||
                et_student_mob?.editText?.text.toString() != studentMob ||
                et_student_city?.editText?.text.toString() != studentCity ||
                et_student_state?.editText?.text.toString() != studentState
    }

    // The form hides and the progress bar shows while the write is in flight. The values to send
    // are taken from the current field text.
    private fun updateDetails() {
        sv_profile?.visibility = View.INVISIBLE
        pb_profile?.visibility = View.VISIBLE
        val name = et_student_name?.editText?.text
        val city = et_student_city?.editText?.text
        val state = et_student_state?.editText?.text
        val mob = et_student_mob?.editText?.text
        // These keys must match the ones read in loadProfileDetails, or the next load would not
        // show what was saved.
        val map = hashMapOf(
            "fullname" to name.toString(),
            "city" to city.toString(),
            "state" to state.toString(),
            "mobile" to mob.toString()
        )
        // update changes only these four keys. It fails when the document does not exist, and that
        // case ends in the "Failed" toast.
        mFirestore.collection("students")
            .document(mAuth.uid!!)
            .update(map)
            .addOnCompleteListener {
                sv_profile?.visibility = View.VISIBLE
                pb_profile?.visibility = View.INVISIBLE
                if (it.isSuccessful) {
                    Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show()
                    // The baseline moves only on success. After a failure, detailsChanged stays true
                    // and the button stays enabled.
                    studentName = et_student_name?.editText?.text.toString()
                    studentMob = et_student_mob?.editText?.text.toString()
                    studentCity = et_student_city?.editText?.text.toString()
                    studentState = et_student_state?.editText?.text.toString()
                    // Only the name and mobile are stored locally, and the email already in
                    // preferences is passed back unchanged. City and state are not written there.
                    UserSharedPreferences(this).let { it.setUserDetails(studentName, it.getUserEmail(), studentMob) }
                    // The fields now equal the new baseline, which matches what detailsChanged would
                    // return.
                    bt_save_profile.isEnabled = false
                } else {
                    Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show()
                }
            }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity finishes before the superclass handles up navigation, so pressing up always
        // closes this screen.
        finish()
        return super.onSupportNavigateUp()
    }

}
