/*
 * Offers two ways to reach one fixed phone number. One button opens a SENDTO "smsto:" intent tied
 * to a single messaging app's package, with a prefilled greeting; the other opens the phone dialer
 * with the number filled in. Up navigation closes the screen.
 */
package com.renverix.student.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renverix.student.R
import kotlinx.android.synthetic.main.activity_helpline.*

class HelplineActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_helpline)
        setSupportActionBar(findViewById(R.id.tl_sub))
        title = "Contact Us"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        bt_contact_whatsapp.setOnClickListener {
            val phoneNumber = "5550123456"
            val uri = Uri.parse("smsto:$phoneNumber")
            val i = Intent(Intent.ACTION_SENDTO, uri)
            i.putExtra("sms_body", "Hello")
            // Tying the intent to one package makes startActivity throw when that app is absent,
            // and the catch below turns this into a short notice.
            i.setPackage("com.whatsapp")
            try {
                startActivity(i)
            } catch (ex: Exception) {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }
        bt_contact_call.setOnClickListener {
            // ACTION_DIAL only fills in the dialer and leaves the user to place the call.
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse("tel:5550123456")
            startActivity(dialIntent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
