/*
 * Room row keyed by org id, so inserting a second config for the same org replaces the first under
 * the DAO's REPLACE strategy.
 */
package com.zensarix.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "homescreen_config_table")
data class HomescreenConfig (
    @PrimaryKey
    @ColumnInfo(name = "org_id")
    var orgId: Long,
    @ColumnInfo(name = "stringified_json_config")
    val stringifiedJsonConfig: String
) {
    companion object {
        const val DEFAULT_CONFIG_ID: Long = 0L
    }
}
