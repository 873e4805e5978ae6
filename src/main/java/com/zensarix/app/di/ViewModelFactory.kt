/*
 * Looks up the requested ViewModel class in a map of providers supplied by Dagger, then builds the
 * instance through the provider it finds.
 */
package com.zensarix.app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * This factory works with dagger and uses it to provide viewmodels as dependency.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator: javax.inject.Provider<ViewModel> = creators.getOrElse(
            modelClass
        ) {
            // Without an exact key, this falls back to the first entry whose key is a subclass of
            // the requested class, so map order decides when several entries match.
            creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
        }

        return try {
            @Suppress("UNCHECKED_CAST")
            creator.get() as T
        } catch (e: Exception) {
            // Any failure from the provider comes out wrapped in a RuntimeException.
            throw RuntimeException(e)
        }
    }
}
