package com.dorralio.nxtenterprise.customviews.compoundui.alerting

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The content view of an [LsSnackbar] (the root of ls_alert_dialog), animated by
 * [LsSnackbarAnimator].
 */
class LsSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
