package com.dorralio.nxtenterprise.customviews.textentry.testscreen

import com.dorralio.nxtenterprise.displayui.Model

/**
 * The text entry test screen keeps no state, so there is nothing to unsubscribe.
 */
class TextEntryTestModel : Model {
    override fun unsubscribeAll() {}
}
