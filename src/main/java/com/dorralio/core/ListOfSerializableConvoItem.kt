/*
 * Wraps conversation items in one object that Moshi serializes with an "items" field.
 */
package com.dorralio.core

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter at build time instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class ListOfSerializableConvoItem(val items: List<SerializableConvoItem>)
