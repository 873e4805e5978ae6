package com.dorralio.livesafesdk.sidekick

import com.dorralio.livesafesdk.base.ZensaRixSDK

import java.io.Serializable

/**
 * Different ZensaRix features that are accessible via a deeplink from a partner app
 */
class ZensaRixFeature @JvmOverloads constructor(val feature: Feature, orgId: Long = ZensaRixSDK.getInstance().organizationId): Serializable
