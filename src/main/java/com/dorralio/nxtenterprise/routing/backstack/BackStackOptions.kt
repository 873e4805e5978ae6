/*
 * A closed set of back-stack choices; ClearUntil and ClearThrough carry an lsUrl string, and
 * SingleInstance carries a screen class.
 */
package com.dorralio.nxtenterprise.routing.backstack

import kotlin.reflect.KClass

sealed class BackStackOptions {

    class ClearUntil(val stopOn: String): BackStackOptions()

    object Clear: BackStackOptions()

    class ClearThrough(val through: String): BackStackOptions()

    object None: BackStackOptions()

    class SingleInstance(val screenClass: KClass<*>): BackStackOptions()
}
