/*
 * Posts a sidekick deeplink request and returns the backend's Deeplink as an Rx Single. The
 * Retrofit service is created once per instance from the SDK rest adapter. Submit fills the
 * request with the SDK's current organization id and the feature's string, and logs an analytics
 * event.
 */
package com.dorralio.livesafesdk.sidekick

import android.content.Context

import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter
import com.dorralio.livesafesdk.utils.AnalyticsUtils

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * A Retrofit client for posting a deeplink request to the backend.
 *
 */
class SideKickWebService(val context: Context) {

    private val sideKickService: SideKickService
    init {
        sideKickService = ZensaRixRestAdapter().build(context).create(SideKickService::class.java)
    }

    fun submit(feature: ZensaRixFeature, orgId: Long? = null, userId: Long, isAppInstalled: Boolean = false): Single<Deeplink> {
        val organizationId = ZensaRixSDK.getInstance().organizationId
         val request = SidekickRequest(userId, organizationId, feature.feature.str, isAppInstalled)
        // The event is logged when the Single is built, before any response arrives.
        AnalyticsUtils.trackEvent(null, "ui", "Sidekick_createLink", feature.feature.str)
        // Nothing is sent until subscribed; the call runs on the io scheduler and results arrive
        // on the Android main thread.
        return sideKickService.submit(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    private interface SideKickService {
        @POST("sidekick/deeplinks")
        fun submit(
            @Body sidekickRequest: SidekickRequest
        ): Single<Deeplink>
    }
}
