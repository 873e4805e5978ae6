/*
 * Saves and reads classic tips through the SDK's TipTable and TipTypeTable, initialising the table
 * from the context on each call. Tips are converted to the table's tip form with toOldTip and back
 * with Ls7Tip.from.
 */
package com.zensarix.nxttips.classictip

import android.content.Context
import com.zensarix.nxttips.api.ls7.Ls7Tip
import com.zensarix.nxttips.classictip.models.Ls7TipType
import com.dorralio.livesafesdk.base.TipTypeTable
import com.dorralio.livesafesdk.tip.TipTable

class ActualLs7TipsStorage(val context: Context) : Ls7TipsStorage {
    override suspend fun saveTip(tip: Ls7Tip) {
        val tipTable = TipTable.init(context)
        tipTable.insert(tip.toOldTip(this))
    }

    override suspend fun getTip(tipId: Long): Ls7Tip? {
        val tipTable = TipTable.init(context)
        // Returns null when getById finds no row, before Ls7Tip.from is reached.
        return Ls7Tip.from(tipTable.getById(tipId) ?: return null)
    }

    override suspend fun getTipType(tipTypeId: Long): Ls7TipType? {
        val tipTypeTable = TipTypeTable.init(context)
        return Ls7TipType(tipTypeTable[tipTypeId])
    }
}
