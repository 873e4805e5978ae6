package com.zensarix.nxttips.classictip.models

import com.dorralio.livesafesdk.organization.OrganizationCustomization
import com.dorralio.livesafesdk.tip.TipType
import java.io.Serializable

/**
 * Adapter for the ZensarixSDK TipType class,
 * converting to and from it.
 */
data class Ls7TipType(
        val tipTypeId: Long,
        val iconUrl: String,
        val name: String,
        val mapIcon: String?,
        val hintText : String,
        val chatText: String?,
        val anonymousEnabled: Boolean
) : Serializable {

    /**
     * Anonymity is inverted across the boundary: enabled here means the SDK's disabled flag is
     * false.
     */
    constructor(oldTipType: TipType) : this(
            oldTipType.value,
            oldTipType.icon,
            oldTipType.name,
            oldTipType.mapIcon,
            oldTipType.hintText,
            oldTipType.chatText,
            !oldTipType.isAnonymousDisabled
    )

    /**
     * The SDK constructor takes name before icon URL, unlike this class's field order. The final
     * argument is always true, whatever this instance holds.
     */
    fun toOldTipType(): TipType {
        return TipType(
            tipTypeId,
            name,
            iconUrl,
            mapIcon,
            hintText,
            chatText,
            !anonymousEnabled,
            true
        )
    }

    /**
     * If this is our emergency tipType, then we want to use the
     * organization's emergency Text, over the normal emergency hint text.
     *
     * All other situations just use the default hint text defined in the tip type.
     *
     * And if the hintText is blank, then we use the generic string defined
     * in the organizationCustomization.
     */
    fun getCustomHintText(organizationCustomization: OrganizationCustomization): String? =
            (when {

                // we want to use the organization's emergency text.
                tipTypeId == TipType.EVENT_TYPE_MESSAGE_POLICE &&
                        organizationCustomization.emergencyText?.isNotBlank() == true -> {
                    // The isNotBlank check above guarantees this is non-null, so the organization
                    // hintText fallback is skipped.
                    organizationCustomization.emergencyText
                }

                else -> hintText.takeUnless { it.isBlank() }

            }) ?: organizationCustomization.hintText
    // otherwise just use the default string.
}
