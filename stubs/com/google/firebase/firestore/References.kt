// Stand-in for the references and queries of Cloud Firestore (com.google.firebase:firebase-firestore, not served
// by the registry): Query, CollectionReference and DocumentReference over the in-process store of FirebaseFirestore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Documents of one collection, ordered. */
open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val collectionPath: String,
    private val orders: List<Pair<String, Direction>> = emptyList(),
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun orderBy(field: String, direction: Direction = Direction.ASCENDING) =
        Query(db, collectionPath, orders + (field to direction))

    /**
     * The returned task is already complete, unlike Firestore, whose get() completes
     * asynchronously after reading the server or the cache.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(run())

    /**
     * The first snapshot is posted to the main thread at once and no error is ever delivered,
     * while Firestore can also report failures, such as a denied permission, to the listener.
     */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        db.watch({ it.substringBeforeLast('/') == collectionPath }) { run().let { { listener.onEvent(it, null) } } }

    private fun run(): QuerySnapshot {
        val found = db.children(collectionPath).filter { (_, fields) ->
            orders.all { (field, _) -> Mapper.field(fields, field) != null }
        }
        // The real store orders by document id after the given fields, in the direction of the last one.
        val byId = compareBy<Pair<String, Map<String, Any?>>> { it.first }
        val order = orders.foldRight(if (orders.lastOrNull()?.second == Direction.DESCENDING) byId.reversed() else byId) { (field, direction), next ->
            Comparator { a, b ->
                val c = Mapper.compare(Mapper.field(a.second, field), Mapper.field(b.second, field))
                if (c != 0) (if (direction == Direction.DESCENDING) -c else c) else next.compare(a, b)
            }
        }
        return QuerySnapshot(found.sortedWith(order).map { (path, fields) -> QueryDocumentSnapshot(DocumentReference(db, path), fields) })
    }
}

class CollectionReference internal constructor(db: FirebaseFirestore, val path: String) : Query(db, path) {
    val id: String get() = path.substringAfterLast('/')

    /** A new document with a generated id. */
    fun document() = DocumentReference(db, "$path/${FirebaseFirestore.newId()}")

    fun document(documentPath: String) = DocumentReference(db, "$path/${db.checkPath(documentPath, 1)}")
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(db, "$path/${db.checkPath(collectionPath, 1)}")

    /**
     * Completes at once, unlike Firestore's asynchronous read.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, db.read(path)))

    fun set(data: Any): Task<Void> = db.commit(listOf(setOp(data)))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        db.commit(listOf(updateOp(pairs(field, value, moreFieldsAndValues))))

    fun delete(): Task<Void> = db.commit(listOf(FirebaseFirestore.Op(path) { null }))

    internal fun setOp(data: Any): FirebaseFirestore.Op {
        @Suppress("UNCHECKED_CAST")
        val fields = Mapper.encode(data) as Map<String, Any?>
        return FirebaseFirestore.Op(path) { fields }
    }

    internal fun updateOp(data: Map<String, Any?>): FirebaseFirestore.Op {
        val fields = data.mapValues { Mapper.encode(it.value) }
        return FirebaseFirestore.Op(path) { old ->
            old ?: throw FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
            fields.entries.fold(old) { doc, (field, value) -> Mapper.put(doc, field, value) }
        }
    }

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()
}
