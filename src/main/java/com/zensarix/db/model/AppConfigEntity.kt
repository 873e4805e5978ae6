/*
 * Room row holding a contact email and phone plus a flag for whether the terms were seen. An id of
 * 0 lets Room assign the key.
 */
package com.zensarix.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_config_table")
data class AppConfigEntity(
        @PrimaryKey(autoGenerate = true) val id: Int = 0,
        val email: String,
        val phone: String,
        @ColumnInfo(name = "has_seen_terms") val hasSeenTerms: Boolean
)
