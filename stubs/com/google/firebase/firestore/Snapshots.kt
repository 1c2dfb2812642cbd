// Stand-in for the snapshots of Cloud Firestore (com.google.firebase:firebase-firestore, not served by the registry):
// the fields of a document, or of a query's documents, as read at one moment.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(val reference: DocumentReference, private val fields: Map<String, Any?>?) {
    val id: String get() = reference.id

    fun exists() = fields != null

    @Suppress("UNCHECKED_CAST")
    open val data: Map<String, Any>? get() = fields?.let { HashMap(it) as Map<String, Any> }

    /** A field's value; a dotted name reads inside maps. */
    fun get(field: String): Any? = fields?.let { Mapper.field(it, field) }

    fun getString(field: String) = get(field) as String?

    /** The fields set onto a new [valueType] made with its no-argument constructor; null when there is no document. */
    open fun <T> toObject(valueType: Class<T>): T? = fields?.let { Mapper.toObject(it, valueType) }
}

/** A document of a query's result, which always exists. */
class QueryDocumentSnapshot internal constructor(reference: DocumentReference, fields: Map<String, Any?>) :
    DocumentSnapshot(reference, fields) {
    override val data: Map<String, Any> get() = super.data!!

    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(private val found: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = found

    val isEmpty: Boolean get() = found.isEmpty()

    fun <T> toObjects(clazz: Class<T>): List<T> = found.map { it.toObject(clazz) }

    override fun iterator() = found.iterator()
}
