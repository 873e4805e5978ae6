package com.zensarix.healthpass.ui.approved

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Returns the navigation arguments used by [thisNavArgs]. */
internal class NavArgsBundleProvider(
    private val thisNavArgs: Fragment
) : Function0<Bundle> {
    /**
     * Throws if the fragment was created without arguments, because the navigation args are
     * required.
     */
    override operator fun invoke(): Bundle =
        thisNavArgs.arguments ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
}
