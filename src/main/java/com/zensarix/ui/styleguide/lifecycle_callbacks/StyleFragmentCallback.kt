package com.zensarix.ui.styleguide.lifecycle_callbacks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Titles the hosting activity after the style guide section on screen: StyleButtonsFragment shows
 * "Buttons", StyleColorsFragment "Colors", and so on.
 */
class StyleFragmentCallback : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        f.activity?.title = f.javaClass.simpleName.removePrefix("Style").removeSuffix("Fragment")
    }
}
