package com.dorralio.nxtenterprise.utils

import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Retrieves the first child fragment of the type provided or null. Be aware that if multiple
 * children of the same type exist, this may not return the correct child.
 */
inline fun <reified F : Fragment> Fragment.getChildFragment(): F? =
    childFragmentManager.fragments.find { ti -> ti is F } as F?

/**
 * Retrieves the first fragment of the type provided or null. Be aware that if multiple
 * fragments of the same type exist, this may not return the correct child.
 */
inline fun <reified F : Fragment> FragmentManager.getFragmentOfType(): F? =
    fragments.find { ti -> ti is F } as F?

/**
 * Retrieves the first fragment of the type provided or null. Be aware that if multiple
 * fragments of the same type exist, this may not return the correct child.
 */
inline fun <reified F : Fragment> FragmentActivity.getFragment(): F? =
    supportFragmentManager.fragments.find { ti -> ti is F } as F?

/**
 * Searches the child fragment manager for a fragment that is of type [F] that is contained within the
 * given fragment.
 *
 * @return true if a fragment of type [F] exists in this fragment's child fragment manager.
 */
inline fun <reified F : Fragment> Fragment.hasChildFragment(): Boolean =
    childFragmentManager.fragments.find { ti -> ti is F } != null

/**
 * The commit is asynchronous, so the fragment is not yet attached when this returns; calling this
 * after the activity state is saved makes commit throw.
 */
fun AppCompatActivity.addFragment(@IdRes container: Int, fragment: Fragment) {
    supportFragmentManager
        .beginTransaction()
        .add(container, fragment)
        .commit()
}

/**
 * requireContext throws when the fragment is detached; the value is in pixels for the current
 * display.
 */
fun Fragment.getDimension(@DimenRes dimenRes: Int): Float =
    requireContext().resources.getDimension(dimenRes)
