package com.dorralio.nxtenterprise.customviews.baseui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

/**
 * The title of an LsToolbar: bold, on a single line, ellipsized at the end.
 */
open class LsToolbarText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LsBoldTextView(context, attrs, defStyle) {

    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
}
