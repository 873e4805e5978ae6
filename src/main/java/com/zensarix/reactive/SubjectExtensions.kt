package com.zensarix.reactive

/**
 * Null data counts as false, so the first toggle pushes true.
 */
fun Subject<Boolean>.toggle(): Subject<Boolean> = push(!(data ?: false))

fun MultiSubject<Boolean>.toggle(): MultiSubject<Boolean> = push(!(data ?: false))

fun <T> Subject<List<T>>?.getOrEmpty(): List<T> {
    // A null subject and a subject without data both give an empty list.
    return this?.data ?: listOf()
}


/**
 * Creates another MultiSubject which is subscribed to this subject and returns the result of the given
 * function applied to the data of this subject.
 */
fun <T, U> MultiSubject<T>.map(f: (T) -> U): MultiSubject<U> {
    val first = this
    return object : MultiSubject<U>() {
        private var subscriber: Subscriber<T>? = null
        init {
            subscribeToParent()
        }
        private fun subscribeToParent() {
            // Drops the previous parent link first, so repeated calls leave one parent subscriber
            // rather than one per call.
            subscriber?.let { first.unsubscribe(it) }
            val newSubscriber = Subscriber.using<T> { push(f(it)) }
            first.subscribe(newSubscriber)
            subscriber = newSubscriber
        }
        override fun subscribe(subscriber: Subscriber<U>): Subscriber<U> {
            // Relinks to the parent on every subscribe, so mapping resumes after unsubscribeAll
            // has cleared the link.
            subscribeToParent()
            return super.subscribe(subscriber)
        }
        override fun unsubscribeAll() {
            subscriber?.let { first.unsubscribe(it) }
            subscriber = null
            super.unsubscribeAll()
        }
    }
}

/**
 * Creates another MultiSubject which is subscribed to this subject and the given MultiSubject
 * and returns the result of the given function applied to the data of this subject and the given MultiSubject.
 */
fun <T, U, V> MultiSubject<T>.combine(other: MultiSubject<U>, f: (T?, U?) -> V): MultiSubject<V> {
    val first = this
    return object : MultiSubject<V>() {
        private var subscriber1: Subscriber<T>? = null
        private var subscriber2: Subscriber<U>? = null
        init {
            subscribeToParents()
        }
        private fun subscribeToParents() {
            subscriber1?.let { subscriber -> first.unsubscribe(subscriber) }
            subscriber2?.let { subscriber -> other.unsubscribe(subscriber) }
            // Each side reads the other's current data, which may still be null; hence f takes
            // nullable arguments.
            val newSubscriber1 = Subscriber.using<T> { push(f(it, other.data)) }
            first.subscribe(newSubscriber1)
            subscriber1 = newSubscriber1
            val newSubscriber2 = Subscriber.using<U> { push(f(first.data, it)) }
            other.subscribe(newSubscriber2)
            subscriber2 = newSubscriber2
        }
        override fun subscribe(subscriber: Subscriber<V>): Subscriber<V> {
            subscribeToParents()
            return super.subscribe(subscriber)
        }
        override fun unsubscribeAll() {
            subscriber1?.let { subscriber -> first.unsubscribe(subscriber) }
            subscriber2?.let { subscriber -> other.unsubscribe(subscriber) }
            subscriber1 = null
            subscriber2 = null
            super.unsubscribeAll()
        }
    }
}

/**
 * Combines a list of MultiSubjects into a MultiSubject of a list, which is updated whenever
 * any of the elements is updated.
 */
fun <T> List<MultiSubject<T>>.listOfSubjectToSubjectOfList(): MultiSubject<List<T>> {
    return when {
        // Recursion base: an empty list gives a subject already holding an empty list.
        this.isEmpty() -> MultiSubject<List<T>>().apply { push(listOf()) }
        else -> {
            // For [a, b, c] this builds a.combine(b.combine(c.combine(empty))), one nested subject
            // per element.
            this[0].combine(this.drop(1).listOfSubjectToSubjectOfList()) { a, b -> listOfNotNull(a) + (b ?: emptyList<T>()) }
        }
    }
}

fun MultiSubject<Boolean>.and(other: MultiSubject<Boolean>): MultiSubject<Boolean> {
    // Null on either side counts as false.
    return combine(other) { a, b -> a == true && b == true }
}

fun MultiSubject<Boolean>.or(other: MultiSubject<Boolean>): MultiSubject<Boolean> {
    return combine(other) { a, b -> a == true || b == true }
}

/**
 * Modifies a Subject's data using the provided transform function
 */
fun <T> Subject<T>.modify(f: (T) -> T): Subject<T>? = data?.let { push(f(it)) }

/**
 * Like modify, pushes nothing and returns null when the subject has no data.
 */
suspend fun <T> Subject<T>.modifySuspending(f: suspend (T) -> T): Subject<T>? = data?.let { push(f(it)) }

/**
 * Merges a List subject's data with another list and pushes the result.
 */
fun <T : Mergeable<T>> Subject<List<T>>.mergeAndPush(other: List<T>): Subject<List<T>> {
    // Missing data is merged as an empty list.
    return push(this.getOrEmpty().mergeList(other))
}
