// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry): an in-process
// document store with collections, documents, sub-collections, queries, batches and snapshot listeners.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.standin.StandIn
import java.util.TreeMap
import kotlin.random.Random

class FirebaseFirestore internal constructor() {
    /** One write to one document: maps its old fields (null: none) to its new fields (null: deleted). */
    internal class Op(val path: String, val apply: (Map<String, Any?>?) -> Map<String, Any?>?)

    /** A snapshot listener: [matches] tells which document paths concern it. */
    internal inner class Watch(val matches: (String) -> Boolean, private val deliver: () -> () -> Unit) : ListenerRegistration {
        fun fire() {
            val event = deliver()
            StandIn.onMain { if (synchronized(lock) { this in watches }) event() }
        }

        override fun remove() {
            synchronized(lock) { watches.remove(this) }
        }
    }

    internal val lock = Any()
    private var docs: Map<String, Map<String, Any?>> = TreeMap()
    private val watches = mutableListOf<Watch>()

    fun collection(collectionPath: String) = CollectionReference(this, checkPath(collectionPath, 1))

    fun batch() = WriteBatch(this)

    internal fun read(path: String): Map<String, Any?>? = synchronized(lock) { docs[path] }

    /** The documents directly inside a collection, by id. */
    internal fun children(collectionPath: String): List<Pair<String, Map<String, Any?>>> = synchronized(lock) {
        docs.filterKeys { it.substringBeforeLast('/') == collectionPath }.map { it.key to it.value }
    }

    internal fun watch(matches: (String) -> Boolean, deliver: () -> () -> Unit): ListenerRegistration = synchronized(lock) {
        Watch(matches, deliver).also { watches.add(it); it.fire() }
    }

    /** Applies the writes all together, or none of them, then tells the listeners they concern. */
    internal fun commit(ops: List<Op>): Task<Void> = synchronized(lock) {
        val next = TreeMap(docs)
        try {
            for (op in ops) {
                val fields = op.apply(next[op.path])
                if (fields == null) next.remove(op.path) else next[op.path] = fields
            }
        } catch (e: FirebaseFirestoreException) {
            return Tasks.forException(e)
        }
        docs = next
        watches.filter { w -> ops.any { w.matches(it.path) } }.forEach { it.fire() }
        Tasks.forResult<Void>(null)
    }

    internal fun checkPath(path: String, parity: Int): String {
        val segments = path.trim('/').split('/')
        require(segments.none { it.isEmpty() } && segments.size % 2 == parity) {
            "Invalid ${if (parity == 1) "collection" else "document"} reference: '$path' has ${segments.size} segments"
        }
        return segments.joinToString("/")
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseFirestore = StandIn.session().firestore

        internal fun newId() = (1..20).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"[Random.nextInt(62)] }
            .joinToString("")
    }
}

/** Writes applied together by [commit]. */
class WriteBatch internal constructor(private val db: FirebaseFirestore) {
    private val ops = mutableListOf<FirebaseFirestore.Op>()

    fun set(documentRef: DocumentReference, data: Any) = apply { ops.add(documentRef.setOp(data)) }

    fun delete(documentRef: DocumentReference) = apply { ops.add(FirebaseFirestore.Op(documentRef.path) { null }) }

    fun commit(): Task<Void> = db.commit(ops.toList())
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { NOT_FOUND }
}

internal fun pairs(field: String, value: Any?, more: Array<out Any?>): Map<String, Any?> =
    mapOf(field to value) + more.toList().chunked(2).associate { it[0] as String to it[1] }
