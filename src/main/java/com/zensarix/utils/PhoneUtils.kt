/*
 * Places a call and submits a tip. The exact number "911" is replaced by the emergency number
 * stored in preferences when one is set, and the executor's overriding classification replaces the
 * given one whenever it is non-null.
 */
package com.zensarix.utils

import android.content.Context

import com.zensarix.model.configurables.EmergencyCallInfo
import com.zensarix.nxttips.phone.PhoneCallExecutor

suspend fun <IdType> PhoneCallExecutor<IdType>.callEmergencyAndSubmitTip(context: Context, phoneNumber: String, tipClassification: IdType, tracking: Boolean): Boolean {
    val classificationToUse = if (phoneNumber == "911") EmergencyCallInfo.fetchFromPrefs(context).number911 ?: "911" else phoneNumber
    return callAndSubmitTip(context, classificationToUse, overridingEmergencyCallClassification ?: tipClassification, tracking)
}
