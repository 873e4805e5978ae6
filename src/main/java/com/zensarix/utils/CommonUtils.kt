/*
 * True when any passed value is null; false when called with no arguments.
 */
package com.zensarix.utils

public object CommonUtils {
    fun isContainingNullValues(vararg values: Any?): Boolean {
        return values.contains(null)
    }
}
