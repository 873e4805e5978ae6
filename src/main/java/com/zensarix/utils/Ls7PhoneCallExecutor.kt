/*
 * Adapts TelephoneController to PhoneCallExecutor with Long ids and passes tips straight through.
 * Ids parse with toLongOrNull, so non-numeric text gives null, and the emergency classification is
 * always the 911-call tip type, never null.
 */
package com.zensarix.utils

import android.content.Context

import com.zensarix.controller.actions.TelephoneController
import com.zensarix.nxttips.phone.PhoneCallExecutor
import com.dorralio.livesafesdk.tip.TipType

class Ls7PhoneCallExecutor(private val telephoneController: TelephoneController) : PhoneCallExecutor<Long> {

    override val overridingEmergencyCallClassification: Long = TipType.EVENT_TYPE_911_CALL

    override fun readId(id: String): Long? = id.toLongOrNull()

    override suspend fun submitTip(context: Context, phoneNumber: String, tipClassification: Long, tracking: Boolean) {
        telephoneController.submitTip(context, phoneNumber, tipClassification, tracking)
    }
}
