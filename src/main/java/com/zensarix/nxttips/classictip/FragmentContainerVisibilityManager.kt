package com.zensarix.nxttips.classictip

/**
 * Implemented by the screen that hosts both the home fragment container and the classic tip
 * fragment container, so the classic tip flow can show one above the other.
 */
interface FragmentContainerVisibilityManager {
    fun setHomeFragmentContainerVisibility(visible: Boolean)

    fun setClassicTipFragmentContainerVisibility(visible: Boolean)
}
