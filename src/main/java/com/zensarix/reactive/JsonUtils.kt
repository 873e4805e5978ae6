/*
 * Adds inline extension functions on org.json's JSONArray that visit every index from 0 to
 * length() - 1, read each element as the caller's reified type, and hand it to a lambda. Each
 * function picks a reader lambda once before the loop, then calls it for each index and casts the
 * result to T. The map variants return the lambda's results in array order, while the forEach
 * variants return one Unit per element. A type other than the seven listed throws
 * IllegalArgumentException before any element is read, so it fails even on an empty array.
 */
package com.zensarix.reactive

import org.json.JSONArray
import org.json.JSONObject

// Each element is read with the JSONArray getter that matches the reified type T.

inline fun <reified T, U> JSONArray.mapIndexed(block: (index: Int, value: T) -> U): List<U> {
    val creator = when (T::class) {
        JSONObject::class -> { json: JSONArray, idx: Int -> json.getJSONObject(idx) }
        JSONArray::class -> { json: JSONArray, idx: Int -> json.getJSONArray(idx) }
        String::class -> { json: JSONArray, idx: Int -> json.getString(idx) }
        // getInt, getLong, getBoolean and getDouble throw JSONException when the element at idx
        // cannot be read as that type, which ends the whole call.
        Int::class -> { json: JSONArray, idx: Int -> json.getInt(idx) }
        Long::class -> { json: JSONArray, idx: Int -> json.getLong(idx) }
        Boolean::class -> { json: JSONArray, idx: Int -> json.getBoolean(idx) }
        Double::class -> { json: JSONArray, idx: Int -> json.getDouble(idx) }
        else -> throw IllegalArgumentException("No JSONArray accessor for type ${T::class.java.simpleName}")
    }

    // When length() is 0 the range is empty, so the result is an empty list and block is never
    // called.
    return (0 until length()).map { i ->
        val json = creator(this, i) as T
        // i is the element's position in the array, so the third element is passed with index 2.
        block(i, json)
    }
}

/**
 * Reads elements the same way as mapIndexed but gives block only the value.
 */
inline fun <reified T, U> JSONArray.map(block: (value: T) -> U): List<U> {
    val creator = when (T::class) {
        JSONObject::class -> { json: JSONArray, idx: Int -> json.getJSONObject(idx) }
        JSONArray::class -> { json: JSONArray, idx: Int -> json.getJSONArray(idx) }
        String::class -> { json: JSONArray, idx: Int -> json.getString(idx) }
        Int::class -> { json: JSONArray, idx: Int -> json.getInt(idx) }
        Long::class -> { json: JSONArray, idx: Int -> json.getLong(idx) }
        Boolean::class -> { json: JSONArray, idx: Int -> json.getBoolean(idx) }
        Double::class -> { json: JSONArray, idx: Int -> json.getDouble(idx) }
        else -> throw IllegalArgumentException("No JSONArray accessor for type ${T::class.java.simpleName}")
    }

    return (0 until length()).map { i ->
        val json = creator(this, i) as T
        block(json)
    }
}

/**
 * Built on map, so a three-element array returns [Unit, Unit, Unit].
 */
inline fun <reified T> JSONArray.forEachIndexed(block: (index: Int, value: T) -> Unit): List<Unit> {
    val creator = when (T::class) {
        JSONObject::class -> { json: JSONArray, idx: Int -> json.getJSONObject(idx) }
        JSONArray::class -> { json: JSONArray, idx: Int -> json.getJSONArray(idx) }
        String::class -> { json: JSONArray, idx: Int -> json.getString(idx) }
        Int::class -> { json: JSONArray, idx: Int -> json.getInt(idx) }
        Long::class -> { json: JSONArray, idx: Int -> json.getLong(idx) }
        Boolean::class -> { json: JSONArray, idx: Int -> json.getBoolean(idx) }
        Double::class -> { json: JSONArray, idx: Int -> json.getDouble(idx) }
        else -> throw IllegalArgumentException("No JSONArray accessor for type ${T::class.java.simpleName}")
    }

    return (0 until length()).map { i ->
        val json = creator(this, i) as T
        block(i, json)
    }
}

inline fun <reified T> JSONArray.forEach(block: (value: T) -> Unit): List<Unit> {
    val creator = when (T::class) {
        JSONObject::class -> { json: JSONArray, idx: Int -> json.getJSONObject(idx) }
        JSONArray::class -> { json: JSONArray, idx: Int -> json.getJSONArray(idx) }
        String::class -> { json: JSONArray, idx: Int -> json.getString(idx) }
        Int::class -> { json: JSONArray, idx: Int -> json.getInt(idx) }
        Long::class -> { json: JSONArray, idx: Int -> json.getLong(idx) }
        Boolean::class -> { json: JSONArray, idx: Int -> json.getBoolean(idx) }
        Double::class -> { json: JSONArray, idx: Int -> json.getDouble(idx) }
        else -> throw IllegalArgumentException("No JSONArray accessor for type ${T::class.java.simpleName}")
    }

    // If block throws part way through, the calls already made for earlier elements keep their
    // effects.
    return (0 until length()).map { i ->
        val json = creator(this, i) as T
        block(json)
    }
}
