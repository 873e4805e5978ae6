/*
 * Abstract view model that owns a Model and dispatches ACTION values to subclasses;
 * unsubscribeModel calls unsubscribeAll on that model.
 */
package com.dorralio.nxtenterprise.displayui

import com.zensarix.androidannotations.OpenForTesting

@OpenForTesting
abstract class VM<ACTION, out MODEL : Model>(open val model: MODEL) {

    fun unsubscribeModel() {
        model.unsubscribeAll()
    }

    abstract fun handleActions(action: ACTION)
}
