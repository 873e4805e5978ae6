/*
 * Defines the app's Room database, stored in the file ls8.db with the homescreen and app config
 * tables, and hands out one shared instance through getInstance. Callers take their DAOs from that
 * instance.
 */
package com.zensarix.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zensarix.db.dao.AppConfigDao
import com.zensarix.db.dao.HomescreenConfigDao
import com.zensarix.db.model.AppConfigEntity
import com.zensarix.db.model.HomescreenConfig
import com.zensarix.healthpass.db.HealthPassDao
import com.zensarix.nxttips.classictip.db.dao.TipDao
import com.dorralio.connect.db.dao.ConnectDao
import com.dorralio.nxtenterprise.db.EnterpriseDao

@Database(
    entities = [HomescreenConfig::class, AppConfigEntity::class],
    version = 2,
    exportSchema = false
)
abstract class Ls8Database: RoomDatabase() {

    abstract fun homescreenConfigDao(): HomescreenConfigDao

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees an instance written by another
         * thread.
         */
        @Volatile
        private var INSTANCE: Ls8Database? = null

        fun getInstance(context: Context): Ls8Database {
            if (INSTANCE == null) {
                synchronized(Ls8Database::class) {
                    // Checked again inside the lock so that two threads that both saw null build
                    // only one database. The application context keeps the singleton from holding
                    // an activity. Destructive fallback drops and recreates the tables when the
                    // version changes without a migration.
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        Ls8Database::class.java,
                        "ls8.db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }

            return INSTANCE!!
        }
    }

    abstract fun appConfigDao(): AppConfigDao
    abstract fun tipDao(): TipDao
    abstract fun connectDao(): ConnectDao
    abstract fun enterpriseDao(): EnterpriseDao
    abstract fun healthPassDao(): HealthPassDao
}
