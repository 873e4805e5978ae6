/*
 * Helpers for MvRx view models: a delivery mode with a fresh random id, and a typed lookup of the
 * fragment that owns a view model context.
 */
package com.dorralio.nxtenterprise.utils

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.ViewModelContext
import java.util.UUID

/**
 * Returns a [UniqueOnly] delivery mode with a random id.
 */
fun uniqueOnlyRandom(): DeliveryMode = UniqueOnly(UUID.randomUUID().toString())

/**
 * Returns null when the context is not fragment-based or its fragment is not of type F.
 */
inline fun <reified F : Fragment> ViewModelContext.thisFragment(): F? {
    return ((this as? FragmentViewModelContext)?.fragment as? F)
}
