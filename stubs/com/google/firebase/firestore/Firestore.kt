// Stand-in for Cloud Firestore (Firebase is not served here): the members the app calls, over
// documents kept in memory. It is seeded from <stubs.data>/firestore: a folder is a collection, a
// file <id>.json in it a document's fields, and a folder <id>/ beside it that document's
// subcollections.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.StandIns
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.File

class FirebaseFirestoreException(message: String) : FirebaseException(message)

class FirebaseFirestore private constructor() {
    internal val root = Node()

    fun collection(path: String) = CollectionReference(root.collection(path))

    /** A document or a collection's holder; documents hold fields and subcollections. */
    internal class Node {
        val fields = LinkedHashMap<String, Any?>()
        var exists = false
        val collections = LinkedHashMap<String, LinkedHashMap<String, Node>>()
        val listeners = ArrayList<() -> Unit>()
        fun collection(name: String) = collections.getOrPut(name) { LinkedHashMap() }
    }

    companion object {
        private var instance: FirebaseFirestore? = null
        internal val gson: Gson = GsonBuilder().serializeNulls().create()

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseFirestore = instance ?: FirebaseFirestore().also {
            instance = it
            StandIns.dataDir?.let { dir -> File(dir, "firestore").takeIf(File::isDirectory)?.let { f -> seed(it.root, f) } }
        }

        /** Forgets every document, so the next getInstance() reads the seed folder again. */
        @JvmStatic
        @Synchronized
        fun reset() {
            instance = null
        }

        private fun seed(node: Node, dir: File) {
            dir.listFiles()?.filter(File::isDirectory)?.forEach { collectionDir ->
                val docs = node.collection(collectionDir.name)
                collectionDir.listFiles()?.forEach { f ->
                    val id = f.name.removeSuffix(".json")
                    val doc = docs.getOrPut(id) { Node() }
                    if (f.isFile && f.name.endsWith(".json")) {
                        doc.exists = true
                        @Suppress("UNCHECKED_CAST")
                        doc.fields.putAll(toFirestore(gson.fromJson<Map<String, Any?>>(f.readText(), object : TypeToken<Map<String, Any?>>() {}.type)) as Map<String, Any?>)
                    } else if (f.isDirectory) {
                        seed(doc, f)
                    }
                }
            }
        }

        /** JSON numbers arrive as Double; Firestore hands whole numbers back as Long. */
        @Suppress("UNCHECKED_CAST")
        internal fun toFirestore(value: Any?): Any? = when (value) {
            is Double -> if (value % 1.0 == 0.0) value.toLong() else value
            is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> (value as Map<String, Any?>).forEach { (k, v) -> m[k] = toFirestore(v) } }
            is List<*> -> value.map(::toFirestore)
            else -> value
        }

        /** An object's fields as a document holds them (a Map is taken as it is). */
        @Suppress("UNCHECKED_CAST")
        internal fun fieldsOf(data: Any): Map<String, Any?> =
            if (data is Map<*, *>) data as Map<String, Any?>
            else toFirestore(gson.fromJson<Map<String, Any?>>(gson.toJson(data), object : TypeToken<Map<String, Any?>>() {}.type)) as Map<String, Any?>
    }
}

open class Query internal constructor(
    internal val docs: LinkedHashMap<String, FirebaseFirestore.Node>,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val order: Pair<String, Direction>? = null,
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun with(filter: (Map<String, Any?>) -> Boolean) = Query(docs, filters + filter, order)

    @Suppress("UNCHECKED_CAST")
    private fun compare(a: Any?, b: Any?): Int = when {
        a == null || b == null -> if (a == b) 0 else if (a == null) -1 else 1
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        else -> (a as Comparable<Any>).compareTo(b)
    }

    fun whereGreaterThanOrEqualTo(field: String, value: Any) = with { it.containsKey(field) && compare(it[field], value) >= 0 }
    fun whereLessThanOrEqualTo(field: String, value: Any) = with { it.containsKey(field) && compare(it[field], value) <= 0 }
    fun orderBy(field: String, direction: Direction) = Query(docs, filters, field to direction)

    fun get(): Task<QuerySnapshot> = synchronized(FirebaseFirestore::class.java) {
        var found = docs.filterValues { it.exists && filters.all { f -> f(it.fields) } }
            .map { (id, node) -> DocumentSnapshot(id, node.fields.toMap()) }
        order?.let { (field, direction) ->
            found = found.sortedWith { a, b -> compare(a.get(field), b.get(field)) }
            if (direction == Direction.DESCENDING) found = found.reversed()
        }
        Tasks.forResult(QuerySnapshot(found))
    }
}

class CollectionReference internal constructor(docs: LinkedHashMap<String, FirebaseFirestore.Node>) : Query(docs) {
    fun document(id: String) = DocumentReference(id, docs.getOrPut(id) { FirebaseFirestore.Node() })
}

class DocumentReference internal constructor(val id: String, private val node: FirebaseFirestore.Node) {
    fun collection(name: String) = CollectionReference(node.collection(name))

    fun get(): Task<DocumentSnapshot> = synchronized(FirebaseFirestore::class.java) {
        Tasks.forResult(DocumentSnapshot(id, if (node.exists) node.fields.toMap() else null))
    }

    fun set(data: Any): Task<Void> = write {
        node.fields.clear()
        node.fields.putAll(FirebaseFirestore.fieldsOf(data))
    }

    fun update(field: String, value: Any?, vararg more: Any?): Task<Void> =
        update(mapOf(field to value) + more.toList().chunked(2).associate { it[0] as String to it[1] })

    fun update(updates: Map<String, Any?>): Task<Void> {
        if (!node.exists) return Tasks.forException(FirebaseFirestoreException("NOT_FOUND: No document to update: $id"))
        return write {
            updates.forEach { (field, value) ->
                node.fields[field] = if (value is FieldValue) value.applyTo(node.fields[field]) else FirebaseFirestore.toFirestore(value)
            }
        }
    }

    /** Told the document now and after each write, until the registration is removed. */
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val notify = { listener.onEvent(get().result, null) }
        synchronized(FirebaseFirestore::class.java) { node.listeners += notify }
        notify()
        return ListenerRegistration { synchronized(FirebaseFirestore::class.java) { node.listeners -= notify } }
    }

    private fun write(change: () -> Unit): Task<Void> {
        val listeners = synchronized(FirebaseFirestore::class.java) {
            change()
            node.exists = true
            node.listeners.toList()
        }
        listeners.forEach { it() }
        return Tasks.forResult(null)
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>?) {
    fun exists() = data != null
    fun get(field: String): Any? = data?.get(field)
    fun getString(field: String): String? = data?.get(field) as String?
    fun <T> toObject(type: Class<T>): T? = data?.let { FirebaseFirestore.gson.fromJson(FirebaseFirestore.gson.toJson(it), type) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

/** A change applied to a field's current value on update. */
abstract class FieldValue {
    internal abstract fun applyTo(current: Any?): Any?

    companion object {
        @JvmStatic
        fun arrayUnion(vararg elements: Any?): FieldValue = object : FieldValue() {
            override fun applyTo(current: Any?) = ((current as? List<*>).orEmpty() + elements.filter { it !in (current as? List<*>).orEmpty() })
        }
    }
}
