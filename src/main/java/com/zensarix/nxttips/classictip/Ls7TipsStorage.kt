package com.zensarix.nxttips.classictip

import com.zensarix.nxttips.api.ls7.Ls7Tip
import com.zensarix.nxttips.classictip.models.Ls7TipType

/**
 * Basic interface for storing tips/tip types
 *
 * TODO - This could potentially be a dao
 */
interface Ls7TipsStorage {
    /**
     * A null result means no tip is stored under this id.
     */
    suspend fun getTip(tipId: Long): Ls7Tip?
    suspend fun saveTip(tip: Ls7Tip)
    suspend fun getTipType(tipTypeId: Long): Ls7TipType?
}
