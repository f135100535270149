package com.renverix.student.settings

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renverix.student.R

/**
 * Hands a text naming the app to the system share sheet and closes.
 */
class ShareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Learn with the " + getString(R.string.app_name) + " app.")
        startActivity(Intent.createChooser(send, "Share via"))
        finish()
    }
}
