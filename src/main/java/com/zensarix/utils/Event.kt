package com.zensarix.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Wrapper for data exposed via a [LiveData] that represents an event.
 */
open class Event<out T>(private val content: T) {

    @Suppress("MemberVisibilityCanBePrivate")
    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // The first call returns the content and marks it handled; every later call returns null.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it was already handled.
     */
    fun peekContent(): T = content
}

/**
 * Each Event reaches the callback at most once, even when LiveData redelivers the last value to a
 * new observer.
 */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEventUnhandledContent: (T) -> Unit) {
    observe(owner, Observer { event ->
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    })
}

fun <T> T.asEvent(): Event<T> = Event(this)
