/*
 * Sends a tip that reports a phone call to the given number. submitTip builds the commentary text
 * from a string resource and tries to get one location fix, which it geocodes into an address. It
 * then submits a non-anonymous tip with no media through ClassicTipRepository and retries that
 * submission flow. The nested Injector fills its executor field from TipsComponent.
 */
package com.zensarix.nxttips.phone

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.ClassicTipRepository
import com.zensarix.nxttips.classictip.api.model.SubmitTipJsonPart
import com.zensarix.nxttips.classictip.api.model.SubmitTipRequest
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LsGeocoder
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.utils.retry
import kotlinx.coroutines.flow.toList
import javax.inject.Inject

/**
 * Classic Tips implementation of the [PhoneCallExecutor]
 */
class ClassicTipPhoneCallExecutor @Inject constructor(
    val locationProviderClient: FusedLocationProviderClient,
    val geocoder: LsGeocoder,
    val classicTipRepository: ClassicTipRepository
) : PhoneCallExecutor<String>, UsingLocation {

    companion object {
        private const val PHONE_CALL_RETRY_INTERVAL_MS = 30_000L
        private const val PHONE_CALL_RETRIES = 6L
    }

    /**
     * Null means this executor supplies no overriding classification.
     */
    override val overridingEmergencyCallClassification: String? = null

    /**
     * Classification ids are already strings, so each id is returned unchanged and the result is
     * never null.
     */
    override fun readId(id: String): String? = id

    override suspend fun submitTip(context: Context, phoneNumber: String, tipClassification: String, tracking: Boolean) {
        val mediaKeys = emptyList<LsMedia>()
        val userCommentary = context.getString(R.string.user_is_calling, phoneNumber)
        val location = suspendGetOneLocation(locationProviderClient)
        // The location is attached only when both the fix and the address are non-null; otherwise
        // the tip is sent with none.
        val locationAndAddress = if (location != null) {
            val address = geocoder.getFullAddress(location)
            if (address != null) {
                LocationAndAddress(location, address)
            } else null
        } else null
        var json = SubmitTipJsonPart(userCommentary, tipClassification, isAnonymous = false, ZensaRixSDK.getInstance().organizationId.toString(), locationAndAddress)
        // toList collects the whole retried flow, so submitTip suspends until the flow completes,
        // and the collected results are discarded.
        classicTipRepository.submitTip(SubmitTipRequest(mediaKeys, json), null, enterpriseId = "3k")
            .retry(retries = PHONE_CALL_RETRIES, intervalMs = PHONE_CALL_RETRY_INTERVAL_MS).toList()
    }

    class Injector {
        @Inject
        lateinit var classicTipPhoneCallExecutor: ClassicTipPhoneCallExecutor

        /**
         * Injection runs in the constructor, so the field is set as soon as Injector() returns.
         */
        init {
            TipsComponent
                .instance
                .inject(this)
        }
    }
}
