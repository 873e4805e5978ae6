/*
 * Dagger module that binds each ViewModel Factory interface to its assisted factory class, so
 * asking for AboutAppViewModel.Factory or HomescreenViewModel.Factory yields the matching
 * _AssistedFactory.
 */
package com.zensarix.app.di.modules;

import com.zensarix.fragments.help.AboutAppViewModel;
import com.zensarix.fragments.help.AboutAppViewModel_AssistedFactory;
import com.zensarix.ui.homescreen.HomescreenViewModel;
import com.zensarix.ui.homescreen.HomescreenViewModel_AssistedFactory;

import dagger.Binds;

@dagger.Module
public abstract class AssistedInject_AppAssistedInjectModule {
    /**
     * Binds methods are abstract and never invoked at runtime, so no instance is needed.
     */
    private AssistedInject_AppAssistedInjectModule() {}

    @Binds
    abstract AboutAppViewModel.Factory bind_com_zensarix_fragments_help_AboutAppViewModel(AboutAppViewModel_AssistedFactory factory);
    @Binds
    abstract HomescreenViewModel.Factory bind_com_zensarix_ui_homescreen_HomescreenViewModel(HomescreenViewModel_AssistedFactory factory);
}
