package com.zensarix.reactive

/**
 * Able to merge with another instance of the same type
 */
interface Mergeable<T> : Copiable<T> {
    /**
     * Check to see if you are equal to [other]
     */
    fun matches(other: T): Boolean

    /**
     * Combines each field of [other] with this item and creates a new combined item.
     */
    fun merge(other: T): T
}
