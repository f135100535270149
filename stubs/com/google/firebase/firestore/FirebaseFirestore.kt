// Stand-in for Cloud Firestore (com.google.firebase.firestore), which no registry here serves: an
// in-memory document store doing the calls the app makes. Results are real play-services Tasks,
// completed at once, whose listeners run on the main thread; snapshot listeners fire on the main
// thread with the current state and again after each write that touches what they watch, until
// their registration is removed.
// Values are stored as given (a Long stays a Long); objects that are not maps go through Gson.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.util.UUID

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String) = CollectionReference(collectionPath.trim('/'))

    /** Stand-in only (for the seed loader and tests): drops every document and listener. */
    fun reset() = Store.reset()

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseFirestoreException(message: String) : Exception(message)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic
        fun merge() = SetOptions(true)
    }
}

open class Query internal constructor(
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList()
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?) = Query(path, filters + (field to value), orders)

    fun orderBy(field: String, direction: Direction) = Query(path, filters, orders + (field to direction))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(synchronized(Store) { run() })

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>) = Store.listen(this, listener)

    // Like the server: documents of this collection matching every filter, ordered by the orderBy
    // fields (documents lacking one are left out), ties and the unordered case by document id.
    internal fun run(): QuerySnapshot {
        var docs = Store.docs.entries.filter { (docPath, fields) ->
            docPath.substringBeforeLast('/') == path &&
                filters.all { (f, v) -> fields.containsKey(f) && Store.same(fields[f], v) } &&
                orders.all { (f, _) -> fields.containsKey(f) }
        }.sortedBy { it.key.substringAfterLast('/') }
        for ((field, direction) in orders.reversed()) {
            val byField = Comparator<Map.Entry<String, MutableMap<String, Any?>>> { a, b ->
                Store.compare(a.value[field], b.value[field])
            }
            docs = docs.sortedWith(if (direction == Direction.ASCENDING) byField else byField.reversed())
        }
        return QuerySnapshot(docs.map { DocumentSnapshot(DocumentReference(it.key), Store.copy(it.value)) })
    }
}

class CollectionReference internal constructor(path: String) : Query(path) {

    fun document(documentPath: String) = DocumentReference("$path/${documentPath.trim('/')}")

    fun add(data: Any): Task<DocumentReference> {
        val reference = document(UUID.randomUUID().toString().replace("-", "").take(20))
        Store.write(reference.path, Store.fields(data))
        return Tasks.forResult(reference)
    }
}

class DocumentReference internal constructor(internal val path: String) {

    internal val id get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference("$path/${collectionPath.trim('/')}")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(synchronized(Store) { snapshot() })

    fun set(data: Any): Task<Void?> {
        Store.write(path, Store.fields(data))
        return done()
    }

    fun set(data: Any, options: SetOptions): Task<Void?> {
        synchronized(Store) {
            val fields = if (options.merge) Store.docs[path]?.toMutableMap() ?: LinkedHashMap() else LinkedHashMap()
            fields.putAll(Store.fields(data))
            Store.write(path, fields)
        }
        return done()
    }

    fun update(data: Map<String, Any>): Task<Void?> = synchronized(Store) {
        val fields = Store.docs[path]?.toMutableMap()
            ?: return Tasks.forException(FirebaseFirestoreException("NOT_FOUND: No document to update: $path"))
        fields.putAll(Store.fields(data))
        Store.write(path, fields)
        done()
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>) = Store.listen(this, listener)

    internal fun snapshot() = DocumentSnapshot(this, Store.docs[path]?.let { Store.copy(it) })
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, private val fields: Map<String, Any?>?) {

    val id get() = reference.id

    val data: Map<String, Any?>? get() = fields

    fun exists() = fields != null

    fun contains(field: String) = fields?.containsKey(field) == true

    operator fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String) = get(field) as String?

    fun getLong(field: String) = (get(field) as Number?)?.toLong()

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { Store.gson.fromJson(Store.gson.toJsonTree(it), valueType) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {

    val isEmpty get() = documents.isEmpty()

    fun size() = documents.size
}

/** The documents (full path -> fields) and the snapshot listeners; every access holds its lock. */
internal object Store {
    val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()!!
    val docs = HashMap<String, MutableMap<String, Any?>>()
    private val documentListeners = ArrayList<Pair<DocumentReference, EventListener<DocumentSnapshot>>>()
    private val queryListeners = ArrayList<Pair<Query, EventListener<QuerySnapshot>>>()

    @Synchronized
    fun reset() {
        docs.clear()
        documentListeners.clear()
        queryListeners.clear()
    }

    // Maps are copied as they are; any other object is turned into its fields through Gson.
    @Suppress("UNCHECKED_CAST")
    fun fields(data: Any): Map<String, Any?> =
        copy(if (data is Map<*, *>) data else gson.fromJson(gson.toJson(data), Map::class.java)) as Map<String, Any?>

    fun copy(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to copy(it.value) }
        is List<*> -> value.mapTo(ArrayList()) { copy(it) }
        else -> value
    }

    @Suppress("UNCHECKED_CAST")
    fun copy(fields: Map<String, Any?>) = copy(fields as Any) as Map<String, Any?>

    fun same(a: Any?, b: Any?) = if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    fun compare(a: Any?, b: Any?) = when {
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        else -> a.toString().compareTo(b.toString())
    }

    @Synchronized
    fun write(path: String, fields: Map<String, Any?>) {
        docs[path] = LinkedHashMap(fields)
        documentListeners.filter { it.first.path == path }.forEach { deliver(it.first.snapshot(), it.second) }
        val collection = path.substringBeforeLast('/')
        queryListeners.filter { it.first.path == collection }.forEach { deliver(it.first.run(), it.second) }
    }

    @Synchronized
    fun listen(reference: DocumentReference, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val entry = reference to listener
        documentListeners.add(entry)
        deliver(reference.snapshot(), listener)
        return ListenerRegistration { synchronized(this) { documentListeners.remove(entry) } }
    }

    @Synchronized
    fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val entry = query to listener
        queryListeners.add(entry)
        deliver(query.run(), listener)
        return ListenerRegistration { synchronized(this) { queryListeners.remove(entry) } }
    }

    private fun <T> deliver(value: T, listener: EventListener<T>) {
        Handler(Looper.getMainLooper()).post { listener.onEvent(value, null) }
    }
}

private fun done() = Tasks.forResult<Void?>(null)
