/*
 * Holds a dependency that stays null until init stores the result of updateDependency.
 */
package com.dorralio.nxtenterprise.lsmodules

abstract class Module<T> {
    var instance: T? = null

    open fun init() {
        instance = updateDependency()
    }

    abstract fun updateDependency(): T
}
