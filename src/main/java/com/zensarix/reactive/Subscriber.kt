/*
 * Defines a one-method callback that receives each changed value, plus a factory that wraps a
 * plain lambda as one.
 */
package com.zensarix.reactive

fun interface Subscriber<T> {
    fun onChange(data: T)

    companion object {
        fun <T> using(onChange: (T) -> Unit): Subscriber<T> = object : Subscriber<T> {
            override fun onChange(data: T) {
                onChange.invoke(data)
            }
        }
    }
}
