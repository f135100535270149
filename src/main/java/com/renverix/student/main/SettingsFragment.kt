/*
 * Shows the settings screen. Its rows open the helpline, about and share activities, and a
 * confirmation dialog handles logout. Every click listener is attached in onViewCreated. The same
 * method fills in the installed app's version name.
 */
package com.renverix.student.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.renverix.student.R
import com.renverix.student.settings.AboutActivity
import com.renverix.student.settings.HelplineActivity
import com.renverix.student.settings.ShareActivity
import com.renverix.student.utilities.UserSharedPreferences

class SettingsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // this.view is set here because onCreateView has already returned the inflated layout. The
        // safe calls skip any row that the layout does not contain.
        this.view?.findViewById<TextView>(R.id.tv_contact_us)?.setOnClickListener {
            requireActivity().startActivity(
                Intent(requireContext(), HelplineActivity::class.java)
            )
        }

        this.view?.findViewById<TextView>(R.id.tv_about)?.setOnClickListener {
            requireActivity().startActivity(
                Intent(requireContext(), AboutActivity::class.java)
            )
        }

        this.view?.findViewById<TextView>(R.id.tv_share)?.setOnClickListener {
            requireActivity().startActivity(
                Intent(requireContext(), ShareActivity::class.java)
            )
        }

        this.view?.findViewById<TextView>(R.id.tv_logout)?.setOnClickListener {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage("Logout?")
            // Confirming logout signs out of Firebase, then clears the stored user preferences,
            // then finishes the host activity. The steps run in that order, and the fragment's
            // context is still needed for the second step.
            builder.setPositiveButton("YES") { dialog, _ ->
                dialog.dismiss()
                FirebaseAuth.getInstance().signOut()
                UserSharedPreferences(requireContext()).destroy()
                requireActivity().finish()
            }
            builder.setNegativeButton("NO") { dialog, _ -> dialog.dismiss() }
            builder.create()?.show()
        }

        try {
            // The version name comes from the package manager for this app's own package. Any
            // exception is caught and printed, and the text then keeps whatever the layout set.
            this.view?.findViewById<TextView>(R.id.tv_app_version)?.text = "App Version: " +
                    requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onViewCreated(view, savedInstanceState)
    }
}
