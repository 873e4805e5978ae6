/*
 * Provides the Ls8Database singleton and its two DAOs. Each DAO comes from the same database
 * instance that providesDb returns.
 */
package com.zensarix.app.di.modules

import com.zensarix.app.ZensaRixApplication
import com.zensarix.db.Ls8Database
import com.zensarix.db.dao.AppConfigDao
import com.zensarix.db.dao.HomescreenConfigDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun providesDb(zensaRixApplication: ZensaRixApplication): Ls8Database {
        // Construction is delegated to Ls8Database.getInstance, and @Singleton caches whatever
        // that call returns.
        return Ls8Database.getInstance(zensaRixApplication)
    }

    @Provides
    @Singleton
    fun providesHomescreenConfigDao(db: Ls8Database): HomescreenConfigDao = db.homescreenConfigDao()

    @Provides
    @Singleton
    fun providesAppConfigDao(db: Ls8Database): AppConfigDao = db.appConfigDao()
}
