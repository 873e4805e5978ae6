package com.zensarix.reactive

/**
 * A version of Subscriber that should only be called once. This interface is used in
 * conjunction with the function OneShotSubscriber.using(). If subscribers are marked using this
 * interface, they are removed upon data push, as if you had just called unsubscribe(yourSubscriber)
 *
 * <pre>
 * fun test() {
 *     // If we did not use a OneTimeSubscriber in this case, the subscriber would be called
 *     // three times instead of once
 *     val subject = Subject<String>()
 *     subject.subscribeOnceWith { newValue -> }
 *     subject.push("abc")
 *     subject.push("xyz")
 *     subject.push("jkl")
 * }
 * </pre>
 */
interface OneShotSubscriber<T>: Subscriber<T> {
    companion object {
        /**
         * Subject removes this by type after one notification. Keep the returned instance if it
         * must be unsubscribed earlier.
         */
        fun <T> using(onChange: (T) -> Unit): OneShotSubscriber<T> = object : OneShotSubscriber<T> {
            override fun onChange(data: T) {
                onChange.invoke(data)
            }
        }
    }
}
