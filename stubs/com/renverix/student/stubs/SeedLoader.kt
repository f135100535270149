// Stand-in data loader (no counterpart in the app): empties the Firebase stand-ins, then fills the
// Firestore stand-in, the Auth stand-in's accounts and the Storage stand-in's folder from one data
// file, stubs/seed.json, whose storage objects are copied from the files in stubs/seed/.
package com.renverix.student.stubs

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.File

object SeedLoader {

    private class Seed(
        val accounts: List<Account> = emptyList(),
        val documents: Map<String, Map<String, Any?>> = emptyMap(), // document path -> fields
        val storage: Map<String, String> = emptyMap() // object path -> file in the seed folder
    )

    private class Account(val uid: String = "", val email: String = "", val password: String = "")

    /** A clean state: no documents, accounts, tree data nor storage objects, and nobody signed in. */
    @JvmStatic
    fun reset() {
        FirebaseFirestore.getInstance().reset()
        FirebaseAuth.getInstance().reset()
        FirebaseDatabase.getInstance().reset()
        FirebaseStorage.getInstance().folder.deleteRecursively()
    }

    /** Resets, then loads [file]; whole numbers are stored as Long. */
    @JvmStatic
    @JvmOverloads
    fun load(file: File = File("stubs/seed.json")) {
        reset()
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        val seed = gson.fromJson(file.readText(), Seed::class.java)
        val auth = FirebaseAuth.getInstance()
        seed.accounts.forEach { auth.addAccount(it.uid, it.email, it.password) }
        val db = FirebaseFirestore.getInstance()
        seed.documents.forEach { (path, fields) ->
            db.collection(path.substringBeforeLast('/')).document(path.substringAfterLast('/')).set(fields)
        }
        val folder = FirebaseStorage.getInstance().folder
        seed.storage.forEach { (path, source) -> File(file.parentFile, "seed/$source").copyTo(File(folder, path)) }
    }
}
