// Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry here serves:
// a sign-in service keeping its email/password accounts in memory. Results are real play-services
// Tasks, completed at once, whose listeners run on the main thread; failures carry the message the
// screens show.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    private class Account(val uid: String, val password: String)

    private val accounts = HashMap<String, Account>() // by lower-cased email

    var currentUser: FirebaseUser? = null
        private set

    val uid get() = currentUser?.uid

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email.lowercase()]
            ?: return Tasks.forException(Exception("There is no account with this email address."))
        if (account.password != password) return Tasks.forException(Exception("The password is wrong."))
        return signIn(account.uid)
    }

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (accounts.containsKey(email.lowercase())) {
            return Tasks.forException(Exception("The email address is already in use by another account."))
        }
        val uid = UUID.randomUUID().toString().replace("-", "").take(28)
        accounts[email.lowercase()] = Account(uid, password)
        return signIn(uid)
    }

    @Synchronized
    fun sendPasswordResetEmail(email: String): Task<Void?> =
        if (accounts.containsKey(email.lowercase())) Tasks.forResult<Void?>(null)
        else Tasks.forException(Exception("There is no account with this email address."))

    @Synchronized
    fun signOut() {
        currentUser = null
    }

    @Synchronized
    internal fun delete(uid: String): Task<Void?> {
        accounts.values.removeAll { it.uid == uid }
        if (currentUser?.uid == uid) signOut()
        return Tasks.forResult(null)
    }

    /** Stand-in only (for the seed loader and tests): adds an account with a fixed uid. */
    @Synchronized
    fun addAccount(uid: String, email: String, password: String) {
        accounts[email.lowercase()] = Account(uid, password)
    }

    /** Stand-in only (for the seed loader and tests): drops every account and signs out. */
    @Synchronized
    fun reset() {
        accounts.clear()
        signOut()
    }

    private fun signIn(uid: String): Task<AuthResult> {
        currentUser = FirebaseUser(uid)
        return Tasks.forResult(AuthResult())
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(val uid: String) {
    /** Deletes the account and signs it out. */
    fun delete() = FirebaseAuth.getInstance().delete(uid)
}

class AuthResult internal constructor()
