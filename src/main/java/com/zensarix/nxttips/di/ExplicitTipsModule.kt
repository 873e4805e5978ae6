package com.zensarix.nxttips.di

import com.zensarix.nxttips.api.ls7.Ls7TipRequests
import com.zensarix.nxttips.classictip.FragmentContainerVisibilityManager
import com.zensarix.nxttips.classictip.Ls7TipsStorage
import com.zensarix.nxttips.classictip.api.service.ClassicTipService
import com.zensarix.nxttips.classictip.db.dao.TipDao
import com.dorralio.nxtenterprise.di.EnterpriseComponent
import com.dorralio.nxtenterprise.media.GlideRemoteImageLoader
import com.dorralio.nxtenterprise.media.LsRemoteImageLoader
import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * This module is provided externally; subclasses supply the actual bindings.
 */
@Module(subcomponents = [EnterpriseComponent::class])
@Suppress("UNUSED")
open class ExplicitTipsModule {
    /**
     * this::class.java is the runtime class, so the check passes for any subclass and throws
     * IllegalArgumentException only for a bare ExplicitTipsModule.
     */
    init {
        require(this::class.java != ExplicitTipsModule::class.java) {
            "Attempting to use an abstract ExplicitTipsModule. Please use a subclass implementation like ActualExplicitTipsModule."
        }
    }

    @TipsScope
    @Provides
    open fun provideFragmentContainerVisibilityManager(): FragmentContainerVisibilityManager = TODO()

    @TipsScope
    @Provides
    open fun provideLs7TipRequests(): Ls7TipRequests = TODO()

    @TipsScope
    @Provides
    open fun provideLs7TipsStorage(): Ls7TipsStorage = TODO()

    @Provides
    @Reusable
    fun provideRemoteImageLoader(): LsRemoteImageLoader = GlideRemoteImageLoader()

    @TipsScope
    @Provides
    open fun provideTipDao(): TipDao = TODO()

    @TipsScope
    @Provides
    open fun provideClassicTipService(): ClassicTipService = TODO()
}
