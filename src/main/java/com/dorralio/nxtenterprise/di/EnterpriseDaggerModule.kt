/*
 * Dagger module that supplies the Application it was built with, scoped once per
 * EnterpriseComponent.
 */
package com.dorralio.nxtenterprise.di

import android.app.Application
import com.zensarix.androidannotations.OpenForTesting
import dagger.Module
import dagger.Provides

@Module
@OpenForTesting
open class EnterpriseDaggerModule(private val app: Application) {

    @Provides
    @EnterpriseScope
    fun provideApp() = app
}
