/*
 * Dagger subcomponent in HealthPassScope that injects the upload service, four fragments and their
 * view models, using bindings from HealthPassModule and the generated assisted-injection module. A
 * caller builds it through Factory.make with a module instance, then stores it with setInstance so
 * injection targets can fetch it with getInstance. setInstance must run first: reading the
 * lateinit field before that throws UninitializedPropertyAccessException.
 */
package com.zensarix.healthpass.di

import com.zensarix.healthpass.service.RetryingHealthPassUploadService
import com.zensarix.healthpass.ui.approved.HealthPassApprovedFragment
import com.zensarix.healthpass.ui.approved.HealthPassApprovedViewModel
import com.zensarix.healthpass.ui.chat.HealthPassChatFragment
import com.zensarix.healthpass.ui.chat.HealthPassChatViewModel
import com.zensarix.healthpass.ui.entry.HealthPassEntryFragment
import com.zensarix.healthpass.ui.entry.HealthPassEntryViewModel
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedFragment
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedViewModel
import dagger.Subcomponent

@HealthPassScope
@Subcomponent(
    modules = [
        HealthPassModule::class,
        HealthPassAssistedInjectModule::class
    ]
)
interface HealthPassComponent {

    @Subcomponent.Factory
    interface Factory {
        /**
         * The module is passed in because its constructor needs the application, Retrofit and DAO,
         * which Dagger cannot create on its own.
         */
        fun make(
            explicitHealthPassModule: HealthPassModule
        ): HealthPassComponent
    }

    fun inject(retryingHealthPassUploadService: RetryingHealthPassUploadService)

    fun inject(healthPassApprovedFragment: HealthPassApprovedFragment)

    fun inject(healthPassApprovedViewModel: HealthPassApprovedViewModel)

    fun inject(healthPassChatFragment: HealthPassChatFragment)

    fun inject(healthPassChatViewModel: HealthPassChatViewModel)

    fun inject(healthPassEntryFragment: HealthPassEntryFragment)

    fun inject(healthPassEntryViewModel: HealthPassEntryViewModel)

    fun inject(healthPassSubmittedFragment: HealthPassSubmittedFragment)

    fun inject(healthPassSubmittedViewModel: HealthPassSubmittedViewModel)

    companion object {
        // One shared component per process; calling setInstance again replaces it, while objects
        // injected earlier keep what they already received.
        private lateinit var instance: HealthPassComponent

        @JvmStatic
        fun getInstance(): HealthPassComponent = instance

        @JvmStatic
        fun setInstance(component: HealthPassComponent) {
            instance = component
        }
    }
}
