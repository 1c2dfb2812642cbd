// Stand-in for the object mapping of Cloud Firestore (com.google.firebase:firebase-firestore, not served by the
// registry): objects are stored as maps of their fields, and maps are set back onto objects by reflection.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal object Mapper {
    /** The stored form of a value: numbers as Long or Double, objects as maps of their fields. */
    fun encode(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Timestamp, is DocumentReference -> value
        is Double, is Float -> value.toDouble()
        is Number -> value.toLong()
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { it.key.toString() to encode(it.value) }
        is Iterable<*> -> value.map(::encode)
        is Array<*> -> value.map(::encode)
        else -> fields(value.javaClass).associateTo(LinkedHashMap()) { it.name to encode(it.get(value)) }
    }

    private fun fields(type: Class<*>): List<Field> = generateSequence(type) { it.superclass }
        .takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic && '$' !in it.name }
        .onEach { it.isAccessible = true }
        .toList()

    fun <T> toObject(fields: Map<String, Any?>, type: Class<T>): T {
        val result = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for (field in fields(type)) {
            if (!fields.containsKey(field.name)) continue
            val value = convert(fields[field.name], field.genericType)
            if (value != null || !field.type.isPrimitive) field.set(result, value)
        }
        return result
    }

    /** A stored value in the form of a field's (generic) type. */
    private fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        if (type is WildcardType) return convert(value, type.upperBounds[0])
        val raw = (if (type is ParameterizedType) type.rawType else type) as? Class<*> ?: return value
        fun arg(i: Int) = (type as? ParameterizedType)?.actualTypeArguments?.get(i) ?: Any::class.java
        return when (raw.kotlin.javaObjectType) {
            Any::class.java, Timestamp::class.java, String::class.java, Boolean::class.javaObjectType -> raw.kotlin.javaObjectType.cast(value)
            Int::class.javaObjectType -> (value as Number).toInt()
            Long::class.javaObjectType -> (value as Number).toLong()
            Double::class.javaObjectType -> (value as Number).toDouble()
            Float::class.javaObjectType -> (value as Number).toFloat()
            else -> when {
                raw.isInstance(value) && value !is Map<*, *> && value !is List<*> -> value
                Map::class.java.isAssignableFrom(raw) ->
                    (value as Map<*, *>).entries.associateTo(HashMap()) { it.key.toString() to convert(it.value, arg(1)) }
                Iterable::class.java.isAssignableFrom(raw) -> (value as List<*>).mapTo(ArrayList()) { convert(it, arg(0)) }
                else -> @Suppress("UNCHECKED_CAST") toObject(value as Map<String, Any?>, raw)
            }
        }
    }

    /** The value at a dotted field path, or null. */
    fun field(fields: Map<String, Any?>, path: String): Any? =
        path.split('.').fold(fields as Any?) { at, name -> (at as? Map<*, *>)?.get(name) }

    /** A copy of [fields] with the value at the dotted field path replaced. */
    fun put(fields: Map<String, Any?>, path: String, value: Any?): Map<String, Any?> = LinkedHashMap(fields).apply {
        val name = path.substringBefore('.')
        @Suppress("UNCHECKED_CAST")
        this[name] = if ('.' !in path) value else put(fields[name] as? Map<String, Any?> ?: emptyMap(), path.substringAfter('.'), value)
    }

    /** The order of stored values: null, booleans, numbers, timestamps, strings, then the rest (equal or not). */
    fun compare(a: Any?, b: Any?): Int {
        fun rank(v: Any?) = when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is Timestamp -> 3; is String -> 4; else -> 5 }
        return when {
            rank(a) != rank(b) -> rank(a).compareTo(rank(b))
            a is Boolean -> a.compareTo(b as Boolean)
            a is Number -> a.toDouble().compareTo((b as Number).toDouble())
            a is Timestamp -> a.compareTo(b as Timestamp)
            a is String -> a.compareTo(b as String)
            else -> if (a == b) 0 else 1
        }
    }
}
