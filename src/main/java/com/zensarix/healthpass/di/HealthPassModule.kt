/*
 * Supplies the health pass bindings from values handed in at construction. The Retrofit instance
 * becomes a service and the DAO is passed through, each cached once per HealthPassScope component.
 * It also declares EnterpriseComponent as a subcomponent and provides a Glide-based image loader.
 */
package com.zensarix.healthpass.di

import android.app.Application
import com.zensarix.healthpass.api.service.HealthPassService
import com.zensarix.healthpass.db.HealthPassDao
import com.dorralio.nxtenterprise.di.EnterpriseComponent
import com.dorralio.nxtenterprise.media.GlideRemoteImageLoader
import com.dorralio.nxtenterprise.media.LsRemoteImageLoader
import dagger.Module
import dagger.Provides
import dagger.Reusable
import retrofit2.Retrofit

@Module(subcomponents = [EnterpriseComponent::class])
class HealthPassModule(
    private val app: Application,
    private val healthPassRetrofit: Retrofit,
    private val healthPassDao: HealthPassDao
) {

    @HealthPassScope
    @Provides
    fun provideHealthPassService(): HealthPassService {
        // Retrofit builds the implementation from the interface's annotations, so the scope avoids
        // rebuilding it on each request.
        return healthPassRetrofit.create(HealthPassService::class.java)
    }

    @HealthPassScope
    @Provides
    fun provideHealthPassDao(): HealthPassDao {
        return healthPassDao
    }

    /**
     * Reusable lets Dagger share a loader when convenient, but it does not promise a single
     * instance.
     */
    @Provides
    @Reusable
    fun provideRemoteImageLoader(): LsRemoteImageLoader {
        return GlideRemoteImageLoader()
    }

}
