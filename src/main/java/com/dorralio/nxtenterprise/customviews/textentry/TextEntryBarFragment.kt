package com.dorralio.nxtenterprise.customviews.textentry

import com.dorralio.nxtenterprise.R

/**
 * Text entry fragment backed by the TextEntryBar in text_entry_bar_and_media_bar.xml
 */
class TextEntryBarFragment: TextEntryFragment(R.layout.text_entry_bar_and_media_bar) {

    override val viewProvider: TextEntryViewProvider get() {
        // Resolved on each access, so it is the bar of the current view. The fragment's view must
        // exist then, otherwise the null cast throws.
        return view?.findViewById<TextEntryBar>(R.id.text_entry_bar) as TextEntryBar
    }

    override val attachmentOuterCircleColorAttr = R.attr.surface50

}
