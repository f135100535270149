/*
 * Stores and reads image URLs under a preference file name and key chosen by the caller. With a
 * null context nothing is saved and getImageUrl returns null, while a missing key returns an empty
 * string.
 */
package com.renverix.student.utilities

import android.content.Context

class ImageSharedPreferences(private val context: Context?) {

    fun setImageUrl(sharedPref: String, key: String, url: String) {
        val sharedPreferences = context?.getSharedPreferences(sharedPref, Context.MODE_PRIVATE)
        sharedPreferences?.let {
            val sharedPrefEditor = sharedPreferences.edit()
            sharedPrefEditor.putString(key, url)
            sharedPrefEditor.apply()
        }
    }

    fun getImageUrl(sharedPref: String, key: String): String? {
        context?.getSharedPreferences(sharedPref, Context.MODE_PRIVATE)?.let {
            return it.getString(key, "")
        } ?: kotlin.run {
            return null
        }
    }

}
