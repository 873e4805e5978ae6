package com.zensarix.reactive

/**
 * A NullableSubject is a Subject that is able to handle null values.
 */
class NullableSubject<T>(f: ((T?) -> Unit)? = null) {
    /**
     * Push a new value to this subject, which can be null
     */
    var data: T? = null
        set(value) {
            // Unlike Subject, null is stored and delivered, so clear() reaches every subscriber
            // with null.
            field = value
            ArrayList(subscribers).forEach {
                it.onChange(value)
            }
            // One-shot subscribers are removed once they have received a value
            subscribers.removeAll { it is OneShotNullableSubscriber<T> }
        }

    private val subscribers = mutableListOf<NullableSubscriber<T>>()

    init {
        if (f != null) {
            // data is still null here, so f is not called until the first push.
            subscribe(NullableSubscriber.using { f(it) })
        }
    }

    /**
     * Subscribe to this subject, so that when data is pushed, you fire the callback on [subscriber].
     *
     * NOTE: if you subscribe to this _after_ data has been pushed, the subscriber will be fired
     * immediately.
     */
    fun subscribe(subscriber: NullableSubscriber<T>): NullableSubscriber<T> {
        subscribers.add(subscriber)

        // Null data delivers nothing on subscribe, and a one-shot subscriber then stays until the
        // next assignment.
        data?.let {
            subscriber.onChange(it)
            // The subscriber is removed only after it has actually received a value.
            if (subscriber is OneShotNullableSubscriber<T>) {
                unsubscribe(subscriber)
            }
        }
        return subscriber
    }

    /**
     * Same as subscribe(subscriber: Subscriber<T>) but allows you to provide a trailing-lambda callback
     */
    fun subscribeWith(f: (T?) -> Unit): NullableSubscriber<T> {
        return subscribe(NullableSubscriber.using(f))
    }

    /**
     * Same as subscribe(), but once you are notified of data, you are immediately unsubscribed
     */
    fun subscribeOnceWith(f: (T?) -> Unit): NullableSubscriber<T> {
        return subscribe(OneShotNullableSubscriber.using(f))
    }

    /**
     * Unsubscribe from this a given subscriber
     */
    fun unsubscribe(subscriber: NullableSubscriber<T>) {
        subscribers.remove(subscriber)
    }

    /**
     * Unsubscribe all subscribers from this subject
     */
    fun unsubscribeAll() {
        subscribers.clear()
    }

    /**
     * Clear the value of this subject, and pass null as its next value.
     */
    fun clear() {
        data = null
    }

    /**
     * Push a new value to this subject, which can be null
     */
    fun push(value: T?) {
        data = value
    }
}
