/*
 * VM for TestScreen that wraps the given model and ignores every action.
 */
package com.dorralio.nxtenterprise.test

import com.dorralio.nxtenterprise.displayui.VM

class TestVM(model: TestScreen.TestModel) : VM<TestScreen.Action, TestScreen.TestModel>(model) {

    override fun handleActions(action: TestScreen.Action) { }
}
