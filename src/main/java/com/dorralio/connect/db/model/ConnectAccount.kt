/*
 * Room table row and Moshi-serializable record for one account, keyed by accountId and carrying
 * its token, enterprise and create permission.
 */
package com.dorralio.connect.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class ConnectAccount(
    @PrimaryKey
    val accountId: String,
    val authToken: String,
    val enterpriseId: String,
    val hasCreatePermission: Boolean
)
