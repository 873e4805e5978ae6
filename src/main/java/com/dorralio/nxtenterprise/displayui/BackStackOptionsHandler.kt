/*
 * Turns each BackStackOptions case into the matching BackStack call, so navigation code can
 * describe a back stack change as a value.
 */
package com.dorralio.nxtenterprise.displayui

import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.routing.backstack.BackStackOptions
import kotlin.reflect.KClass

object BackStackOptionsHandler {
    fun handleBackStackOptions(option: BackStackOptions) {
        // This is a subjectless when, so the first true branch wins. None does nothing, and so
        // does any option that matches no branch.
        when {
            option is BackStackOptions.Clear -> backstackClear()
            option is BackStackOptions.ClearUntil -> backstackClearUntil(option.stopOn)
            option is BackStackOptions.ClearThrough -> backstackClearThrough(option.through)
            // SingleInstance passes a screen class to BackStack.removeType, while the clears above
            // pass tag strings.
            option is BackStackOptions.SingleInstance -> backstackRemoveType(option.screenClass)
            option == BackStackOptions.None -> return
        }
    }

    fun backstackClear() {
        BackStack.clear()
    }

    fun backstackClearUntil(tag: String) {
        BackStack.clearUntil(tag)
    }

    fun backstackClearThrough(through: String) {
        BackStack.clearThrough(through)
    }

    fun backstackRemoveType(screenClass: KClass<*>) {
        BackStack.removeType(screenClass)
    }
}
