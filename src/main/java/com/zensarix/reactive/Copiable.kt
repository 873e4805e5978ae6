package com.zensarix.reactive

/**
 * Able to make a copy of itself
 */
interface Copiable<T> {
    /**
     * Make a copy of this, typically using the copy() method on a `data` class.
     */
    fun makeCopy(): T
}
