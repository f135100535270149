// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry here
// serves: one in-memory JSON tree. Values are written through Gson; value listeners fire on the
// main thread with the current data and again after each write at, above or below their path,
// until they are removed.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

class FirebaseDatabase private constructor() {

    internal val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()!!
    private var root: MutableMap<String, Any?> = LinkedHashMap()
    private val listeners = ArrayList<Pair<List<String>, ValueEventListener>>()

    fun getReference(path: String) = DatabaseReference(this, keys(path))

    /** Stand-in only (for the seed loader and tests): empties the tree and drops the listeners. */
    @Synchronized
    fun reset() {
        root = LinkedHashMap()
        listeners.clear()
    }

    internal fun keys(path: String) = path.split('/').filter { it.isNotEmpty() }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    internal fun write(path: List<String>, value: Any?) {
        val tree = value?.let { gson.fromJson(gson.toJsonTree(it), Any::class.java) }
        if (path.isEmpty()) {
            root = tree as? MutableMap<String, Any?> ?: LinkedHashMap()
        } else {
            var node = root
            for (key in path.dropLast(1)) {
                node = node[key] as? MutableMap<String, Any?> ?: LinkedHashMap<String, Any?>().also { node[key] = it }
            }
            if (tree == null) node.remove(path.last()) else node[path.last()] = tree
        }
        listeners.filter { (at, _) -> at.take(path.size) == path || path.take(at.size) == at }
            .forEach { (at, listener) -> deliver(at, listener) }
    }

    @Synchronized
    internal fun listen(path: List<String>, listener: ValueEventListener) {
        listeners.add(path to listener)
        deliver(path, listener)
    }

    @Synchronized
    internal fun unlisten(path: List<String>, listener: ValueEventListener) {
        listeners.remove(path to listener)
    }

    // The data at the path, deep-copied (through Gson) so later writes leave the snapshot as it was.
    private fun deliver(path: List<String>, listener: ValueEventListener) {
        var value: Any? = root
        for (key in path) value = (value as? Map<*, *>)?.get(key)
        val snapshot = DataSnapshot(this, value?.let { gson.fromJson(gson.toJsonTree(it), Any::class.java) })
        Handler(Looper.getMainLooper()).post { listener.onDataChange(snapshot) }
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {

    fun child(pathString: String) = DatabaseReference(database, path + database.keys(pathString))

    fun setValue(value: Any?): Task<Void?> {
        database.write(path, value)
        return Tasks.forResult<Void?>(null)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listen(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) = database.unlisten(path, listener)
}

class DataSnapshot internal constructor(private val database: FirebaseDatabase, private val value: Any?) {

    /** The children in key order. */
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.entries?.sortedBy { it.key.toString() }?.map { DataSnapshot(database, it.value) }
            ?: emptyList()

    fun <T> getValue(valueType: Class<T>): T? = value?.let { database.gson.fromJson(database.gson.toJsonTree(it), valueType) }
}

class DatabaseError internal constructor(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
