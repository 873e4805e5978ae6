package com.zensarix.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A mutable property that is only allowed to mutate
 * inside tests
 */
@Suppress("unused")
class MutableOnlyIfTest<T>(var backingField: T) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>) = backingField

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Outside tests any write through the delegate throws, so the value given at construction
        // stays.
        if (!IfTestUtil.isThisATest()) throw IllegalAccessException("Trying to set an immutable value ${property.name}")
        backingField = value
    }
}
