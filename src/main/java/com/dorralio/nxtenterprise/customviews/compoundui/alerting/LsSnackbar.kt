/*
 * Builds and shows a snackbar whose content is an inflated alert layout with a title, a message, a
 * dismiss area and a gradient background. make attaches the bar to the activity's content frame,
 * strips the bar's own padding and background, and styles the content. show(duration) sets the
 * duration before showing. LsSnackbarAnimator slides the content in and out.
 */
package com.dorralio.nxtenterprise.customviews.compoundui.alerting

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.getDescendants
import com.dorralio.nxtenterprise.customviews.baseui.setBackgroundToGradient
import com.dorralio.nxtenterprise.databinding.LsAlertDialogBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles

/**
 * The same LsSnackbarView goes to the base class as content and to LsSnackbarAnimator as the view
 * it moves.
 */
class LsSnackbar private constructor(
    view: ViewGroup,
    val content: LsSnackbarView
) : BaseTransientBottomBar<LsSnackbar>(view, content, LsSnackbarAnimator(content))  {

    companion object {

        /**
         * This equals the library's LENGTH_LONG value, so LENGTH_LONG.show() gets the standard long
         * timeout.
         */
        const val LENGTH_LONG = 0

        fun make(
            activity: Activity,
            title: String,
            message: String,
            startColor: Int = LsStyles.colors.charizardStart,
            endColor: Int = LsStyles.colors.charizardEnd
        ): LsSnackbar {
            // The activity's android.R.id.content frame is the parent, so the bar appears over
            // that activity's content.
            val parent = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
            // Inflated without attaching; the parent only supplies layout parameters, and the base
            // class adds the view itself.
            val contentViewBinding = LsAlertDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val snackBar = LsSnackbar(parent, contentViewBinding.root)
            // All descendants are made non-focusable; the title, message and dismiss area are then
            // marked important for accessibility one by one below.
            contentViewBinding.root.getDescendants().forEach { it.isFocusable = false }
            // Remove the snackbar's own padding and background; the content view provides its own.
            snackBar.view.setPadding(0, 0, 0, 0)
            snackBar.view.setBackgroundColor(Color.TRANSPARENT)

            // Configure content colors, fonts, texts, and also set the background.
            snackBar.content.apply {
                with(contentViewBinding.lsSnackbarTitle) {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    text = title
                    setTextColor(LsStyles.textStyles.whiteTextColor)
                    typeface = LsStyles.textStyles.avenirBlack(context)
                }
                with(contentViewBinding.lsSnackbarMessage) {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    text = message
                    typeface = LsStyles.textStyles.avenir(context)
                    setTextColor(LsStyles.textStyles.whiteTextColor)
                }

                with(contentViewBinding.lsSnackbarDismissClickableArea){
                    setOnClickListener { snackBar.dismiss() }
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    contentDescription = context.getString(R.string.acc_close_alert)
                }

                setBackgroundToGradient(startColor, endColor)
            }

            return snackBar
        }
    }

    /**
     * Sets the base class duration before calling show(); for example, show(LENGTH_LONG) passes 0.
     */
    fun show(duration: Int) {
        this.duration = duration
        show()
    }
}
