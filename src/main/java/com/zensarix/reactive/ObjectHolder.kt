package com.zensarix.reactive

/**
 * Holds a single mutable value.
 */
class ObjectHolder<T>(var value: T? = null)
