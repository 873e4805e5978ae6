/*
 * Gives an LsTextView the avenirBlack typeface from LsStyles.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.content.Context
import android.util.AttributeSet
import com.dorralio.nxtenterprise.lsstyles.LsStyles

/**
 * An [LsTextView] in the bold (Avenir Black) typeface.
 */
open class LsBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LsTextView(context, attrs, defStyle) {

    init {
        // This runs after the LsTextView constructor, so this typeface replaces any typeface set
        // there.
        typeface = LsStyles.textStyles.avenirBlack(context)
    }
}
