package com.zensarix.reactive

/**
 * A class that is connected to a NullableSubject and has its .onChange method executed every time
 * that publisher pushes a new value of type <T>. This is an alternative to `Subscriber` that
 * allows the T? to be nullable.
 */
interface NullableSubscriber<T> {
    /**
     * Executes when a subscribed-to subject pushes a new value
     * @param data The new value pushed by the subject, which may be null
     */
    fun onChange(data: T?)

    /**
     * Helpers to create a NullableSubscriber from a callback
     */
    companion object {
        /**
         * Creates a NullableSubscriber from an existing callback
         */
        fun <T> using(onChange: (T?) -> Unit): NullableSubscriber<T> {
            // Each call returns a new object, so unsubscribing needs the returned instance rather
            // than the lambda.
            return object : NullableSubscriber<T> {
                override fun onChange(data: T?) {
                    onChange.invoke(data)
                }
            }
        }
    }
}
