/*
 * Captures the identity and build values that GaAnalyticsWrapper turns into a hit map. Each
 * default is read from ZensaRixSDK, PackageHelper or the companion when an instance is
 * constructed.
 */
package com.dorralio.analytics

import com.dorralio.livesafesdk.base.ZensaRixSDK

/**
 * userId falls back to 0 when there is no SDK instance or user. The organization and cartel fields
 * stay null in that case and are later omitted from the map.
 */
data class GaTrackingModel(val userId: Long = ZensaRixSDK.getInstance()?.user?.id ?: 0,
                           val cartelName: String? = ZensaRixSDK.getInstance()?.organization?.cartel?.name,
                           val cartelId: Int? = ZensaRixSDK.getInstance()?.organization?.cartel?.id,
                           val leafName: String? = ZensaRixSDK.getInstance()?.organization?.name,
                           val leafId: Long? = ZensaRixSDK.getInstance()?.organizationId,
                           val bundleId: String = PackageHelper.packageName ?: "",
                           val versionNumber: String = "5.1.30",
                           val gaTrackingId: String = GaAnalyticsWrapper.googleAnalyticsTrackingId()
)
