package com.zensarix.reactive

/**
 * A version of NullableSubscriber that should only be called once. This interface is used in
 * conjunction with the function OneShotNullableSubscriber.using(). If subscribers are marked using this
 * interface, they are removed upon data push, as if you had just called unsubscribe(yourSubscriber)
 *
 * <pre>
 * fun test() {
 *     // If we did not use a OneTimeNullableSubscriber in this case, the subscriber would be called
 *     // three times instead of once
 *     val subject = NullableSubject<String?>()
 *     subject.subscribeOnceWith { }
 *     subject.push("abc")
 *     subject.push("xyz")
 *     subject.push("jkl")
 * }
 * </pre>
 */
interface OneShotNullableSubscriber<T>: NullableSubscriber<T> {
    /**
     * Helper method to allow anonymous subscribers
     */
    companion object {
        /**
         * Being a OneShotNullableSubscriber is what makes NullableSubject drop it after its first
         * delivery. The callback itself never unsubscribes.
         */
        fun <T> using(onChange: (T?) -> Unit) = object : OneShotNullableSubscriber<T> {
            override fun onChange(data: T?) {
                onChange.invoke(data)
            }
        }
    }
}
