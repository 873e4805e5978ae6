/*
 * Supplies an empty list in place of a null ListOfSerializableConvoItem, so callers can treat null
 * as having no items.
 */
@file:JvmName("SerializableConvoItemKt")

package com.dorralio.core

fun ListOfSerializableConvoItem?.orEmpty(): ListOfSerializableConvoItem =
    this ?: ListOfSerializableConvoItem(emptyList())
