/*
 * Room DAO over app_config_table. It emits all rows ordered by id once as a Single, upserts one
 * row, or clears every row.
 */
package com.zensarix.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zensarix.db.model.AppConfigEntity
import io.reactivex.Single

@Dao
interface AppConfigDao {
    @Query("SELECT * FROM app_config_table ORDER BY id ASC")
    fun getAllConfigs(): Single<List<AppConfigEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfig(appConfigEntity: AppConfigEntity?)

    @Query("DELETE FROM app_config_table")
    fun deleteAll()
}
