package com.dorralio.nxtenterprise.mvrx

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewId
import com.google.android.material.shape.MaterialShapeDrawable
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.utils.getThemeColor

/**
 * An abstract `DialogFragment` that implements MvRxView.
 * The onStart method is overridden to allow each implementation of BaseMvRxDialogFragment
 * to say whether or not they want to be a full-screen dialog.
 * @param fullScreen - boolean that defines whether or not this implementation is a full-screen dialog.
 */
abstract class BaseMvRxDialogFragment(private val fullScreen:Boolean = false) : DialogFragment(), MvRxView {
    private val mvrxViewIdProperty = MvRxViewId()

    override val mvrxViewId: String by mvrxViewIdProperty

    /**
     * Restores mvrxViewIdProperty from the saved state before the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is restored before super.onCreate so that anything created during super's
        // onCreate sees the same id as before recreation.
        mvrxViewIdProperty.restoreFrom(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override val subscriptionLifecycleOwner: LifecycleOwner get() {
        // The view lifecycle owner is null when no view exists; subscriptions then fall back to
        // the fragment's own lifecycle.
        val lifecycleOwner = viewLifecycleOwnerLiveData.value
        return lifecycleOwner ?: this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvrxViewIdProperty.saveTo(outState)
    }

    /**
     * Re-run the [postInvalidate] method each time the fragment starts.
     *
     * Additionally, this is where a full screen dialog will be set if the [fullScreen] param is set.
     */
    override fun onStart() {
        super.onStart()
        postInvalidate()

        // This runs after super.onStart, once the dialog has been shown, so these window settings
        // are not overridden by the dialog's own sizing.
        if (fullScreen) {
            val fullscreenMaterialBackground = MaterialShapeDrawable(
                    requireContext(),
                    null,
                    R.attr.alertDialogStyle,
                    R.style.Widget_FullscreenDialog
            ).apply {
                // This lets the surface color tint for elevation under dark themes.
                initializeElevationOverlay(context)
                fillColor = ColorStateList.valueOf(requireContext().getThemeColor(R.attr.colorSurface))
            }

            // If the dialog has no window, nothing is applied and the dialog keeps its default
            // size and background.
            requireDialog().window?.let {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                @Suppress("DEPRECATION")
                it.setBackgroundDrawable(fullscreenMaterialBackground)
            }
        }
    }
}
