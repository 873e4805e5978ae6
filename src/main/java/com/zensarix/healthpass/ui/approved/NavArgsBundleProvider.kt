/*
 * Supplies the fragment's argument bundle lazily to NavArgsLazy, throwing IllegalStateException
 * rather than returning null when the fragment has no arguments.
 */
package com.zensarix.healthpass.ui.approved

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Returns the navigation arguments used by [fragment]. */
internal class NavArgsBundleProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override operator fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
