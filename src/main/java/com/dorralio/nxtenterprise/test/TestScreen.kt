/*
 * Stub Screen with empty Action and model types: subscribing to the model does nothing, the model
 * has nothing to unsubscribe, and the layout is a fixed test resource.
 */
package com.dorralio.nxtenterprise.test

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.displayui.Model
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.displayui.VM

open class TestScreen(vm: VM<Action, TestModel>, override val url: String = "fakeUrl") : Screen<TestScreen.Action, TestScreen.TestModel>(vm, url) {
    class Action
    class TestModel : Model {
        override fun unsubscribeAll() {}
    }

    companion object {
        /**
         * Takes the default url; TestRouter passes its own url instead.
         */
        fun getScreen() = TestScreen(TestVM(TestModel()))
    }

    override fun subscribeToModel(model: TestModel) {}

    override val layout: Int get() = R.layout.test_screen
}
