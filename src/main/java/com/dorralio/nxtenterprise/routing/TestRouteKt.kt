/*
 * Builds a new stub Screen on each call, with url "hi", layout 0, an empty subscribeToModel, and a
 * VM whose model and action handler do nothing, for test routes to return.
 */
@file:JvmName("TestRouteKt")

package com.dorralio.nxtenterprise.routing

import com.dorralio.nxtenterprise.displayui.Model
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.displayui.VM

fun getTestScreen(): Screen<String, Model> = object: Screen<String, Model>(
    vm =  object: VM<String, Model>(model =  object : Model {
        override fun unsubscribeAll() {
        }

    }) {
        override fun handleActions(action: String) {
        }
    },
    url = "hi") {
    override val layout: Int
        get() = 0

    override fun subscribeToModel(model: Model) {
    }
}
