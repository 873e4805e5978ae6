/*
 * Dagger subcomponent in EnterpriseScope, made from an EnterpriseDaggerModule through its Factory,
 * that injects an activity-wrapper receiver and a location delegate. The static instance must be
 * assigned before any read, or lateinit throws.
 */
package com.dorralio.nxtenterprise.di

import com.dorralio.nxtenterprise.location.LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import dagger.Subcomponent

@EnterpriseScope
@Subcomponent(modules = [EnterpriseDaggerModule::class])
interface EnterpriseComponent {

    fun inject(receiver: LsActivityWrapper.InjectionReceiver)

    fun inject(delegate: LocationDelegateWithExpandedGoogleMapAndPlacesAutocomplete)

    @Subcomponent.Factory
    interface Factory {
        fun make(
            enterpriseDaggerModule: EnterpriseDaggerModule
        ): EnterpriseComponent
    }

    companion object {
        @JvmStatic
        lateinit var instance: EnterpriseComponent
    }
}
