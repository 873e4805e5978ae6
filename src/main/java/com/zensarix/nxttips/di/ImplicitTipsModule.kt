package com.zensarix.nxttips.di

import com.zensarix.nxttips.classictip.ClassicTipRepository
import com.zensarix.nxttips.classictip.ClassicTipRepositoryImpl
import com.dorralio.nxtenterprise.di.EnterpriseComponent
import dagger.Binds
import dagger.Module

/**
 * This module is for declaring values that return a new instance every time when injected.
 *
 * For explicitly-provided definitions, go to [ExplicitTipsModule].
 */
@Module(subcomponents = [EnterpriseComponent::class])
interface ImplicitTipsModule {
    /**
     * ClassicTipRepository requests get ClassicTipRepositoryImpl; no scope is set on this binding.
     */
    @Binds fun bindClassicTipRepository(classicTipRepositoryImpl: ClassicTipRepositoryImpl): ClassicTipRepository
}
