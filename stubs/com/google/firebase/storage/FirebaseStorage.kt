// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which no registry here
// serves: objects are files under one folder, the system property "storage.dir" (default
// "<app files dir>/storage"); an object's download URL is its file's Uri.
package com.google.firebase.storage

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

class FirebaseStorage private constructor() {

    val reference get() = StorageReference("")

    /** Stand-in only: the folder holding the objects. */
    val folder: File
        get() = System.getProperty("storage.dir")?.let { File(it) } ?: File(application().filesDir, "storage")

    private fun application() =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}

class StorageReference internal constructor(private val path: String) {

    fun child(pathString: String) =
        StorageReference(listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    val downloadUrl: Task<Uri>
        get() {
            val file = File(FirebaseStorage.getInstance().folder, path)
            return if (file.isFile) Tasks.forResult(Uri.fromFile(file))
            else Tasks.forException(Exception("Object does not exist at location: $path"))
        }
}
