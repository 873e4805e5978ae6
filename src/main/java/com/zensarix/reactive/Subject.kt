package com.zensarix.reactive

import java.util.concurrent.ConcurrentLinkedQueue

import timber.log.Timber

/**
 * A type-safe subject that notifies all of its subscribers whenever a single shared value
 * changes.
 */
open class Subject<T>(f: ((T) -> Unit)? = null) {
    /**
     * A concurrent queue lets subscribers be added or removed while notifySubscribers iterates,
     * without throwing.
     */
    @Transient
    val subscribers = ConcurrentLinkedQueue<Subscriber<T>>()
    var logInfo : LogInfo<T>? = null

    @Transient
    private val lock = Any()
    var data: T? = null
        internal set(value) {
            synchronized(lock) {
                // Captured before assignment so notifySubscribers can compare the old and new
                // values.
                val previousData = field
                // Null is never stored, so the previous value stays. Subscribers are still
                // notified with null, which reaches none of them.
                if (value != null) {
                    field = value
                }
                notifySubscribers(value, previousData)
            }
        }

    init {
        if (f != null) {
            subscribe(Subscriber.using { f(it) })

            if (logInfo != null) {
                val (tag, subjectName) = logInfo!!
                Timber.tag(tag).d("A subscriber has subscribed to subject $subjectName")
            }
        }
    }

    /**
     * Push a new item to this subject for all subscribed publishers to react to.
     */
    open fun push(data: T): Subject<T> {
        this.data = data
        return this
    }

    /**
     * Push a new item to this subject for all subscribed publishers to react to if this has no data.
     */
    fun pushIfEmpty(data: T): Subject<T> {
        // Because null is never stored, this pushes only while no non-null value has ever been
        // set.
        if (this.data == null) {
            this.data = data
        }
        return this
    }

    /**
     * Override if you want control over how notifySubscribers behaves
     */
    open fun notifySubscribers(data: T?, previousData: T?) {
        // Values are compared with equals, so data classes with equal fields count as the same
        // value.
        if (onlyNotifyOnDistinct() && data == previousData) {
            logInfo?.let {
                val (tag, _) = it
                Timber.tag(tag).d("Did not emit $data because it matched $previousData")
            }
        }

        if (!(onlyNotifyOnDistinct() && data == previousData)) {
            logInfo?.let {
                val (tag, subjectName, writeValue) = logInfo!!
                Timber.tag(tag).d("$subjectName emitting ${data?.let { writeValue(data) }} " +
                        "to ${subscribers.size} subscriber(s)")
            }
            subscribers.forEach { subscriber ->
                data?.let {
                    subscriber.onChange(data)
                }
            }
        }

        // Copied to a list first so that removal does not change the queue being scanned. One-shot
        // subscribers are dropped even when nothing was emitted, as with a repeated distinct value
        // or null.
        val removables = subscribers
                .map { it }
                .mapNotNull { it as? OneShotSubscriber<T> }

        // Remove all one-shot subscribers now that it's done getting its data update
        removables.forEach { subscriber ->
            logInfo?.let {
                val (tag, _) = logInfo!!
                Timber.tag(tag).d("Removed one shot subscriber $subscriber, now has ${subscribers.size} subscriber(s).")
            }
            unsubscribe(subscriber)
        }
    }

    /**
     * Subscribe to this subject, so that when data is pushed, you fire the callback on [subscriber].
     *
     * NOTE: if you subscribe to this _after_ data has been pushed, the subscriber will be fired
     * immediately.
     */
    open fun subscribe(subscriber: Subscriber<T>): Subscriber<T> {
        synchronized(lock) {
            // By default a new subscriber replaces all existing ones.
            if (onlyAllowSingleSubscriber()) {
                subscribers.clear()
            }

            subscribers.add(subscriber)

            // A one-shot subscriber is removed here only if it got the current value; otherwise it
            // waits for the next push.
            data?.let { currentData ->
                if (notifyOnSubscribe()) {
                    subscriber.onChange(currentData)

                    logInfo?.let {
                        val (tag, subjectName, writeValue) = logInfo!!
                        Timber.tag(tag)
                                .d("$subjectName emitting ${writeValue(currentData)} to new subscriber $subscriber")
                    }

                    if (subscriber is OneShotSubscriber<T>) {
                        // The lock is reentrant, so unsubscribe can take it again from inside this
                        // block.
                        unsubscribe(subscriber)
                    }
                }
            }
        }
        return subscriber
    }

    /**
     * Same as subscribe(subscriber: Subscriber<T>) but allows you to provide a trailing-lambda callback
     */
    fun subscribeWith(f: (T) -> Unit): Subscriber<T> {
        return subscribe(Subscriber.using(f))
    }

    /**
     * Same as subscribe(), but once you are notified of data, you are immediately unsubscribed
     */
    fun subscribeOnceWith(f: (T) -> Unit): Subscriber<T> {
        return subscribe(OneShotSubscriber.using(f))
    }

    /**
     * Unsubscribe from this a given subscriber
     */
    fun unsubscribe(subscriber: Subscriber<T>) {
        synchronized(lock) {
            subscribers.remove(subscriber)

            logInfo?.let {
                val (tag, subjectName, _) = logInfo!!
                Timber.tag(tag).d("Subscriber $subscriber has been removed from subject $subjectName")
            }
        }
    }

    /**
     * Unsubscribe every subscriber from this subject
     */
    open fun unsubscribeAll() {
        synchronized(lock) {
            subscribers.clear()

            logInfo?.let {
                val (tag, subjectName, _) = logInfo!!
                Timber.tag(tag).d("All subscribers have been removed from subject $subjectName")
            }
        }
    }

    /**
     * Clear the value of this subject, and pass null as its next value.
     */
    fun clear() {
        // Leaves the stored value in place and notifies nobody, but still drops one-shot
        // subscribers.
        data = null
    }

    override fun toString(): String {
        return "$data"
    }

    /**
     * Override if you want subjects to never propagate their values to new subscribers at the
     * moment of subscription
     */
    open fun notifyOnSubscribe(): Boolean {
        return true
    }

    /**
     * Override if you want to allow multiple simultaneous subscribers at the same time. By default,
     * Subjects only allow exactly 1 subscriber at a time
     */
    open fun onlyAllowSingleSubscriber(): Boolean {
        return true
    }

    /**
     * Whether to only notify when the value of this subject changes
     */
    open fun onlyNotifyOnDistinct(): Boolean {
        return false
    }

    /**
     * Destructured by position as tag, subjectName, writeValue. writeValue only formats values for
     * log lines.
     */
    data class LogInfo<T>(
            val tag: String,
            val subjectName: String = "Subject",
            @Transient
            val writeValue: (T) -> String = { it.toString() }
    )
}
