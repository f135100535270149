/*
 * Takes no input: the name comes from string resources and the version from the build config.
 */
package com.renverix.student.settings

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renverix.student.BuildConfig
import com.renverix.student.R

/**
 * Shows the app's name and version.
 */
class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            // The newline puts the app name on the first line and "Version " followed by the
            // build's version name on the second.
            text = getString(R.string.app_name) + "\nVersion " + BuildConfig.VERSION_NAME
        })
    }
}
