/*
 * Room table row for one enterprise, keyed by its id, with its name stored alongside.
 */
package com.dorralio.nxtenterprise.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class Enterprise(
    @PrimaryKey @ColumnInfo val enterpriseId: String,
    @ColumnInfo val enterpriseName: String
)
