/*
 * Works out which emergency and security numbers and labels to show, and keeps them as JSON in
 * shared preferences. updateInfo stores the security button's number and title directly, picks the
 * emergency label, then calls set911 to resolve the number. set911 tries the network country
 * first, falls back to 911 in the United States, and prefers the country found by geocoding the
 * last known location when that lookup names one. Both paths end in getCurrentEmergencyNumber,
 * which returns a two-slot array with the country name and then the number.
 */
package com.zensarix.model.configurables

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zensarix.activities.R
import com.zensarix.app.di.components.NetComponent
import com.zensarix.model.preferences.objects.PrefUserInfo
import com.dorralio.livesafesdk.common.Country
import com.dorralio.livesafesdk.tip.TipType
import com.dorralio.livesafesdk.utils.Assets
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

/**
 * Gson skips transient fields, so only the five String properties reach the JSON that save writes.
 */
class EmergencyCallInfo(@Transient private val context: Context) {

    @Transient @Inject @JvmField var prefUserInfo: PrefUserInfo? = null
    @Transient @Inject @JvmField var telephonyManager: TelephonyManager? = null

    var text911: String? = null
        private set

    var number911: String? = null
        private set

    var textSecurity: String? = null
        private set

    var numberSecurity: String? = null
        private set

    var countryName: String? = null
        private set

    init {
        // Must fill both injected fields before updateInfo or getUserCountry runs; both
        // dereference them with !!.
        NetComponent.getInstance().inject(this)
    }

    /**
     * A later button of the same type overwrites an earlier one. set911 runs once after the loop
     * even when no emergency button was present.
     */
    fun updateInfo(emergencyButtons: ArrayList<ZensaRixButton>) {
        for (emergencyButton in emergencyButtons) {

            // Button type 13 is the local emergency services button, 14 the security button
            val isEmergencyButton911 = emergencyButton.typeId.toLongOrNull() == TipType.EVENT_TYPE_911_CALL
            val isEmergencyButtonSecurity = emergencyButton.typeId.toLongOrNull() == TipType.EVENT_TYPE_CALL_SECURITY

            if (isEmergencyButton911) {
                // The button's title is kept only when its action is exactly 911; any other action
                // gets the generic localized label, because number911 is resolved separately.
                text911 = if (NUMBER_911 == emergencyButton.actionDetails) {
                    emergencyButton.title
                } else {
                    context.getString(R.string.call_local_emergency_services)
                }
            } else if (isEmergencyButtonSecurity) {
                setSecurity(emergencyButton)
            }
        }

        set911(prefUserInfo!!.lastKnownLocation)
    }

    private fun save() {
        // save and fetchFromPrefs share this file name and key, so both must change together.
        val json = Gson().toJson(this)
        context.getSharedPreferences("orgIdPrefName", Context.MODE_PRIVATE)
                .edit()
                .putString(PK_EMERGENCY_CALL_INFO, json)
                .apply()
    }

    fun set911(lastKnownLocation: Location?) {

        /**
         * Sets up a valid local emergency number to call
         */
        val userCountryArr = getUserCountry(context)
        countryName = userCountryArr[0]
        number911 = userCountryArr[1]

        // A null number means the network path gave nothing: a CDMA phone, an unusable ISO code,
        // no matching country, or a caught exception.
        if (number911 == null) {
            number911 = NUMBER_911
            countryName = US_COUNTRY_NAME

            if (lastKnownLocation != null) {
                /**
                 * If we're not able to use the telephony service to give us a number, then we should at
                 * least use the last known location to tell us what number to call.
                 */
                val locationCountryArr = getNumberFromLocation(context, lastKnownLocation)
                // The location result is used only when it names a country, so a failed geocode
                // keeps the 911 and United States defaults.
                if (null != locationCountryArr[0]) {
                    countryName = locationCountryArr[0]
                    number911 = locationCountryArr[1]
                }
            }
        }
        /** At this point, we're using either 911, or a proper local number to call. */

        save()
    }

    private fun setSecurity(buttonSecurity: ZensaRixButton) {
        // Null or empty details and titles become empty strings, so after a security button is
        // seen these fields are never null.
        numberSecurity = if (TextUtils.isEmpty(buttonSecurity.actionDetails)) {
            ""
        } else {
            buttonSecurity.actionDetails
        }

        textSecurity = if (!TextUtils.isEmpty(buttonSecurity.title)) {
            buttonSecurity.title
        } else {
            ""
        }

        save()
    }

    fun getUserCountry(context: Context): Array<String?> {
        try {
            val networkCountryIso = telephonyManager!!.networkCountryIso

            // CDMA phones are treated as having no network country and get the all-null pair.
            if (telephonyManager!!.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                return arrayOfNulls(COUNTRY_DETAILS_ARRAY_LENGTH)
            }

            // Only a two-letter code is looked up; for example US becomes us, while an empty or
            // longer code falls through to the null pair.
            if (networkCountryIso != null && networkCountryIso.length == ISO_CODE_LENGTH) {
                return getCurrentEmergencyNumber(context, networkCountryIso.lowercase(Locale.US))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return arrayOfNulls(COUNTRY_DETAILS_ARRAY_LENGTH)
    }

    private fun getCurrentEmergencyNumber(context: Context, currentCountryIso: String?): Array<String?> {
        val emergencyNumberArr = arrayOfNulls<String>(COUNTRY_DETAILS_ARRAY_LENGTH)
        if (currentCountryIso != null) {
            // countries.json is read and parsed on every call; matching ignores case, so a
            // geocoder code and a network code reach the same entry.
            val currentCountry = Gson().fromJson<List<Country>>(Assets.readFile(context, "countries.json"), object : TypeToken<List<Country>>() {

            }.type)!!.firstOrNull { it.isoCode.lowercase(Locale.getDefault()) == currentCountryIso.lowercase(Locale.getDefault()) }
            if (currentCountry != null) {
                emergencyNumberArr[0] = currentCountry.name
                emergencyNumberArr[1] = currentCountry.emergencyNumber
            }
        }
        return emergencyNumberArr
    }

    fun getNumberFromLocation(context: Context, location: Location?): Array<String?> {
        if (location != null) {
            val gcd = Geocoder(context, Locale.getDefault())
            var addresses: List<Address>? = null
            try {
                // Asks for at most one address. An IOException is only printed and leaves
                // addresses null, so the null pair is returned.
                addresses = gcd.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (addresses != null && !addresses.isEmpty()) {
                // Unlike the network code, this code gets no two-letter length check before the
                // lookup.
                val countryCode = addresses[0].countryCode
                if (countryCode != null) {
                    return getCurrentEmergencyNumber(context, countryCode)
                }
            }
        }
        return arrayOfNulls(COUNTRY_DETAILS_ARRAY_LENGTH)
    }

    companion object {

        const val NUMBER_911 = "911"

        private const val US_COUNTRY_NAME = "United States"

        private const val PK_EMERGENCY_CALL_INFO = "pk_emergency_call_info"

        private const val COUNTRY_DETAILS_ARRAY_LENGTH = 2

        @JvmStatic
        private val ISO_CODE_LENGTH = 2

        @JvmStatic
        fun fetchFromPrefs(context: Context): EmergencyCallInfo {
            val emergencyCallInfo = context.getSharedPreferences("orgIdPrefName", Context.MODE_PRIVATE)
                    .getString(PK_EMERGENCY_CALL_INFO, "")
            // When the stored value yields no object, a new instance is built; it holds no numbers
            // until updateInfo or set911 runs.
            return Gson().fromJson(emergencyCallInfo, EmergencyCallInfo::class.java) ?: EmergencyCallInfo(context)
        }
    }
}
