/*
 * Supplies Dagger the application context of whatever Context the module was built with.
 */
package com.zensarix.authentication.di

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class AuthModule(private val appContext: Context) {
    
    @[Provides AuthScope]
    fun provideAppContext(): Context = appContext.applicationContext
    
}
