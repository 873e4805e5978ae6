package com.zensarix.nxttips.phone

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorralio.nxtenterprise.utils.IntentUtils
import kotlin.jvm.JvmStatic

/**
 * This object allows classical Parcelable Tips and IdTips to execute a phone call to 911 upon their submission
 */
interface PhoneCallExecutor<IdType> {

    companion object {
        @JvmStatic
        fun call(context: Context, phoneNumber: String): Boolean {
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            val uri = "tel:${phoneNumber}"
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(uri)
            val canHandle = IntentUtils.canHandleIntent(context, intent)
            if (canHandle) context.startActivity(intent)

            // The returned flag is the canHandleIntent result.
            return canHandle
        }

        const val DEFAULT_911 = "911"
    }

    /**
     * Return the overriding {IdType} when an overriding emergency call is chosen upon Tip submission.<br>
     */
    val overridingEmergencyCallClassification: IdType?

    /**
     * Helper method that allows to cast the classification id from the view's data type [kotlin.String] to the {IdType}
     * Must return null by default, if a strict assignation between both type is not achievable.
     */
    fun readId(id: String): IdType?

    /**
     * Submit the Tip done by a user
     */
    suspend fun submitTip(context: Context, phoneNumber: String, tipClassification: IdType, tracking: Boolean)

	/**
	 * The tip is submitted only when call returns true and a classification is given. The result
	 * reports the dial step, not the submission.
	 */
	suspend fun callAndSubmitTip(context: Context, phoneNumber: String, tipClassification: IdType, tracking: Boolean) : Boolean {
		val success = call(context, phoneNumber)
		if (success && tipClassification != null)
			submitTip(context, phoneNumber, tipClassification, tracking)
		return success
	}
}
