package com.dorralio.nxtenterprise.customviews.textentry

import com.dorralio.nxtenterprise.R

/**
 * Text entry fragment backed by the TextEntryBar in text_entry_bar_and_media_bar.xml
 */
class TextEntryBarFragment: TextEntryFragment(R.layout.text_entry_bar_and_media_bar) {

    override val viewProvider: TextEntryViewProvider by lazy {
        // Resolved on first access. The fragment's view must exist by then, otherwise the null
        // cast throws.
        view?.findViewById<TextEntryBar>(R.id.text_entry_bar) as TextEntryBar
    }

    override val attachmentOuterCircleColorAttr = R.attr.surface50

}
