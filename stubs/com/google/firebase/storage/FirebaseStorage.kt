// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage), which no registry here
// serves: objects are files under one folder, the system property "storage.dir" (default
// "<app files dir>/storage"); an object's download URL is an http://127.0.0.1:PORT/<path> URL that
// the stand-in's own small HTTP server, started on first use, answers with the file's bytes.
package com.google.firebase.storage

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class FirebaseStorage private constructor() {

    val reference get() = StorageReference("")

    /** Stand-in only: the folder holding the objects. */
    val folder: File
        get() = System.getProperty("storage.dir")?.let { File(it) } ?: File(application().filesDir, "storage")

    /** Stand-in only: the base URL of the server that hands out the objects' bytes. */
    internal val baseUrl: String by lazy {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            val file = File(folder, exchange.requestURI.path)
            if (file.isFile) {
                exchange.sendResponseHeaders(200, file.length())
                file.inputStream().use { it.copyTo(exchange.responseBody) }
            } else exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        http.start()
        "http://127.0.0.1:${http.address.port}"
    }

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
            val storage = FirebaseStorage.getInstance()
            val url = Uri.parse(storage.baseUrl + "/" + Uri.encode(path, "/"))
            return if (File(storage.folder, path).isFile) Tasks.forResult(url)
            else Tasks.forException(Exception("Object does not exist at location: $path"))
        }
}
