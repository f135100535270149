/*
 * Keeps the user's name, email and mobile number in the private "user" preference file.
 * setUserDetails writes all three together. Each getter returns an empty string when the context
 * is null or the key is absent, and destroy removes the three keys, as AccountService does when it
 * forces a sign-out.
 */
package com.renverix.student.utilities

import android.content.Context

class UserSharedPreferences(private val context: Context?) {

    fun setUserDetails(name: String, email: String, mobile: String) {
        val sharedPreferences = context?.getSharedPreferences("user", Context.MODE_PRIVATE)
        sharedPreferences?.let {
            val editor = sharedPreferences.edit()
            editor.putString("name", name)
            editor.putString("email", email)
            editor.putString("mobile", mobile)
            editor.apply()
        }
    }

    fun getUserName(): String {
        context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.let {
            return it.getString("name", "") ?: ""
        } ?: kotlin.run {
            return ""
        }
    }
    fun getUserEmail(): String {
        context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.let {
            return it.getString("email", "") ?: ""
        } ?: kotlin.run {
            return ""
        }
    }

    fun getUserMobile(): String {
        context?.getSharedPreferences("user", Context.MODE_PRIVATE)?.let {
            return it.getString("mobile", "") ?: ""
        } ?: kotlin.run {
            return ""
        }
    }

    fun destroy() {
        val sharedPreferences = context?.getSharedPreferences("user", Context.MODE_PRIVATE)
        // Unlike the other methods, this one requires a non-null context and throws otherwise.
        val editor = sharedPreferences!!.edit()
        editor.remove("name")
        editor.remove("email")
        editor.remove("mobile")
        editor.apply()
    }


}
