/*
 * Holds organization-specific texts and flags read from JSON by Gson under the given serialized
 * names. Most setters are private, so values arrive only through deserialization. emergencyText
 * and the tip-submitted message fall back to string resources from the SDK context when empty, and
 * write that fallback into their field.
 */
package com.dorralio.livesafesdk.organization

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.dorralio.livesafesdk.R
import com.dorralio.livesafesdk.base.ZensaRixSDK

class OrganizationCustomization {
    @SerializedName("safeRideHint")
    var safeRideHint: String? = null
        private set

    @SerializedName("tipSelectTitle")
    var tipSelectTitle: String? = null
        private set

    @SerializedName("hintText")
    var hintText: String? = null
        private set

    @SerializedName("isAnonymousDisabled")
    var isAnonymousDisabled = false
        private set

    @SerializedName("chatText")
    var chatText: String? = null
        private set

    @SerializedName("orgPlacesLayerName")
    var orgPlacesLayerName: String? = null
    @SerializedName("emergencyText")
    var emergencyText: String? = null
        get() {
            // isEmpty covers null and "" but not whitespace; the stored fallback spares later
            // reads the resource lookup.
            if (TextUtils.isEmpty(field)) {
                field =
                    ZensaRixSDK.getInstance().context.getString(R.string.message_police_hint_text)
            }
            return field
        }
        private set

    @SerializedName("callEnabledinSW")
    val isCallEnabledinSW = true

    // Falls back to the given default when the message is missing or blank
    @SerializedName("addEventResponseMessage")
    private var tipSubmittedPopupMessage: String? = null

    /**
     * JvmOverloads gives Java callers a no-argument form that uses the default resource text.
     */
    @JvmOverloads
    fun getTipSubmittedPopupMessage(defaultMessage: (Context) -> String = { context: Context ->
        context.getString(R.string.default_tip_submitted_popup_message)
    }): String {
        var popupMessage =
            if (tipSubmittedPopupMessage?.isBlank() == true) null else tipSubmittedPopupMessage
        if (popupMessage == null) {
            popupMessage = defaultMessage(ZensaRixSDK.getInstance().context)
        }
        // Writing back means the first resolved message sticks, so a different defaultMessage on
        // later calls is ignored.
        tipSubmittedPopupMessage = popupMessage

        return popupMessage
    }

    @SerializedName("beforeCallSecurityMessage")
    var beforeCallSecurityMessage: String? = null

    @SerializedName("beforeCallSecurityTitle")
    var beforeCallSecurityTitle: String? = null
}
