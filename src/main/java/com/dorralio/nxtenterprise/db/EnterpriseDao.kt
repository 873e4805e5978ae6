/*
 * Room access to the Enterprise table: read one row by id, or insert one, replacing any row with
 * the same id.
 */
package com.dorralio.nxtenterprise.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query

@Dao
interface EnterpriseDao {
    @Query("SELECT * FROM Enterprise WHERE enterpriseId = :enterpriseId")
    fun getEnterprise(enterpriseId: String): Enterprise?
    @Insert(onConflict = REPLACE)
    fun insertEnterprise(enterprise: Enterprise)
}
