/*
 * Room DAO that stores one JSON config string per org id in homescreen_config_table. Every call is
 * a suspend function, so callers run them from coroutines.
 */
package com.zensarix.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zensarix.db.model.HomescreenConfig

@Dao
interface HomescreenConfigDao {
    @Query("""SELECT stringified_json_config FROM homescreen_config_table WHERE org_id = :orgId LIMIT 1""")
    suspend fun get(orgId: Long): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: HomescreenConfig)

    @Query("""DELETE FROM homescreen_config_table WHERE org_id = :orgId""")
    suspend fun delete(orgId: Long)

    /**
     * An org counts as empty when it has no row or when its stored string is empty.
     */
    @Transaction
    suspend fun isEmpty(orgId: Long): Boolean {
        val currentItem = get(orgId)

        return currentItem.isNullOrEmpty()
    }
}
