/*
 * Maps a button's card type string to CardType. When the SDK has a context and a user whose
 * high-contrast toggle is on, every card is forced to WHITE.
 */
@file:JvmName("CardHomescreenVMKt")

package com.zensarix.fragments.main.cardhomescreen

import android.content.Context
import com.zensarix.utils.AppSettingsManager
import com.dorralio.livesafesdk.base.ZensaRixSDK

fun String.toCardType(): CardType {
    val context: Context? = ZensaRixSDK.getInstance()?.context
    val userId: String? = ZensaRixSDK.getInstance()?.user?.id?.toString()
    return if(context != null && userId != null && AppSettingsManager.getHighContrastToggle(context, userId)) {
        CardType.WHITE
    } else {
        // Any other string becomes UNDEFINED, which validate rejects.
        when(this) {
            "basic" -> CardType.BASIC
            "basic_white" -> CardType.WHITE
            else -> CardType.UNDEFINED
        }
    }
}
