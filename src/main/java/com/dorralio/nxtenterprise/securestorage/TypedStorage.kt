package com.dorralio.nxtenterprise.securestorage

/**
 * List minus removes only the first element equal to itemToRemove.
 */
suspend fun <T> TypedStorage<List<T>>.removeFromList(key: String, itemToRemove: T) {
    modifyIfExists(key) { it.minus(itemToRemove) }
}
