/*
 * View model that starts from a default TextEntryTestModel and ignores every action it receives.
 */
package com.dorralio.nxtenterprise.customviews.textentry.testscreen

import com.dorralio.nxtenterprise.displayui.VM

class TextEntryTestVM : VM<TextEntryTestAction, TextEntryTestModel>(
    model = TextEntryTestModel()
) {
    override fun handleActions(action: TextEntryTestAction) {}
}
