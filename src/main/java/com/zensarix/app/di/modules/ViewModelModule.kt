/*
 * Registers HomeViewModel in a ViewModel map keyed by its class. It also binds ViewModelFactory as
 * ViewModelProvider.Factory, the factory that injected view-model lookups go through.
 */
package com.zensarix.app.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zensarix.app.di.ViewModelFactory
import com.zensarix.app.di.keys.ViewModelKey
import com.zensarix.ui.home.HomeViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindsHomeViewModel(impl: HomeViewModel): ViewModel

    @Binds
    abstract fun bindsViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory
}
