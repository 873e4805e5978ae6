package com.zensarix.delegates

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A delegated property that lets you use one value for production
 * And another for testing
 */
@Suppress("unused")
class IfTest<T>(private val testValue: T, private val ifNot: T) : ReadOnlyProperty<Any?, T> {
    /**
     * The test check runs on every read, so the chosen value is never cached.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>) =
            if(IfTestUtil.isThisATest()) testValue else ifNot
}
