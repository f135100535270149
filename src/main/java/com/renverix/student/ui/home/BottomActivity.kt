/*
 * Hosts five tab fragments in fl_bottom, along with a drawer whose entries either switch tabs or
 * start other screens. Every tab change goes through the bottom bar's selected item, whose
 * listener replaces the fragment, so the drawer and the bar stay in step. Logout asks for
 * confirmation, then signs out of Firebase, clears the stored user data and closes the activity.
 */
package com.renverix.student.ui.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.renverix.student.R
import com.renverix.student.base.BaseActivity
import com.renverix.student.databinding.ActivityBottomBinding
import com.renverix.student.main.DashboardFragment
import com.renverix.student.main.NewCoursesFragment
import com.renverix.student.main.NoticesFragment
import com.renverix.student.main.SettingsFragment
import com.renverix.student.main.myContent.MyContentFragment
import com.renverix.student.payment.PurchaseHistoryActivity
import com.renverix.student.profile.ProfileActivity
import com.renverix.student.settings.AboutActivity
import com.renverix.student.settings.HelplineActivity
import com.renverix.student.settings.ShareActivity
import com.renverix.student.utilities.UserSharedPreferences

/**
 * The home screen: the home fragments as bottom-navigation tabs, and the navigation drawer of
 * activity_main that the dashboard's toolbar opens.
 */
class BottomActivity : BaseActivity() {

    /**
     * Set in onCreate; setDrawerDetails, setNavigationDrawer and the drawer listeners all read it,
     * so none of them may run before onCreate.
     */
    private lateinit var binding: ActivityBottomBinding
    private lateinit var bottomNavigation: BottomNavigationView

    // One instance per tab, so a tab keeps what it loaded when it is shown again.
    private val tabs = mapOf(
        R.id.nav_dashboard to DashboardFragment(),
        R.id.nav_new_courses to NewCoursesFragment(),
        R.id.nav_notices to NoticesFragment(),
        R.id.nav_my_content to MyContentFragment(),
        R.id.nav_settings to SettingsFragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bottom)
        // Looked up by id rather than through the binding; the non-null assertion throws at once
        // if the layout lacks this view.
        bottomNavigation = findViewById(R.id.layout_bottom_navigation)!!
        // getValue throws for an item id that is not a key of tabs, so each menu item needs an
        // entry in the map.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_bottom, tabs.getValue(item.itemId))
                .commit()
            // Returning true makes the bar show the item as selected.
            true
        }
        // Runs only on a fresh start. Setting selectedItemId fires the listener, which commits the
        // dashboard fragment; after recreation, the fragment manager restores the earlier fragment
        // instead.
        if (savedInstanceState == null) bottomNavigation.selectedItemId = R.id.nav_dashboard
        setNavigationDrawerListener()
    }

    /**
     * Only sets the drawer's username text, and the name comes from the caller.
     */
    fun setDrawerDetails(name: String) {
        binding.drawer.tvNavUsername.text = name
    }

    /**
     * Opens the drawer from the start edge, which is the left edge in left-to-right layouts.
     */
    fun setNavigationDrawer() {
        binding.drawer.drawerLayout.openDrawer(GravityCompat.START)
    }

    fun setNavigationDrawerListener() {
        val drawer = binding.drawer
        // Tab entries go through showTab and the other entries through open, and both close the
        // drawer first.
        drawer.tvNavHome.setOnClickListener { showTab(R.id.nav_dashboard) }
        drawer.tvNavMyContent.setOnClickListener { showTab(R.id.nav_my_content) }
        drawer.tvNavRecentCourses.setOnClickListener { showTab(R.id.nav_new_courses) }
        drawer.tvNavProfile.setOnClickListener { open(ProfileActivity::class.java) }
        drawer.tvNavPurchaseHistory.setOnClickListener { open(PurchaseHistoryActivity::class.java) }
        drawer.tvNavSupport.setOnClickListener { open(HelplineActivity::class.java) }
        drawer.tvNavAbout.setOnClickListener { open(AboutActivity::class.java) }
        drawer.tvNavShare.setOnClickListener { open(ShareActivity::class.java) }
        drawer.tvNavLogout.setOnClickListener {
            // The drawer closes before the dialog appears, so it is not left open behind the
            // dialog or after a NO.
            drawer.drawerLayout.closeDrawer(GravityCompat.START)
            AlertDialog.Builder(this)
                .setMessage("Logout?")
                .setPositiveButton("YES") { dialog, _ ->
                    dialog.dismiss()
                    // Signing out and clearing the stored user both happen before finish ends the
                    // home screen.
                    FirebaseAuth.getInstance().signOut()
                    UserSharedPreferences(this).destroy()
                    finish()
                }
                .setNegativeButton("NO") { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
    }

    /**
     * Changing the selected item lets the bar's listener do the fragment swap.
     */
    private fun showTab(itemId: Int) {
        binding.drawer.drawerLayout.closeDrawer(GravityCompat.START)
        bottomNavigation.selectedItemId = itemId
    }

    private fun open(screen: Class<*>) {
        binding.drawer.drawerLayout.closeDrawer(GravityCompat.START)
        startActivity(Intent(this, screen))
    }
}
