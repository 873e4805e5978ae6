/*
 * Loads an organization's place types and place data through the shared feature toggle REST
 * service, and creates that service on first use if no other caller has. Place types fill two
 * in-memory maps keyed by an icon path. That path is built from the SDK's organization id, not
 * from the orgId argument. Place data is cached in one shared-preferences file, and its ETag is
 * kept in a second file. The ETag is sent back so the server can answer 304; a 200 replaces both
 * files. Requests run on the IO scheduler and failures are only logged.
 */
package com.dorralio.livesafesdk.map

import android.content.Context
import android.graphics.Bitmap
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle
import com.dorralio.livesafesdk.featuretoggle.FeatureToggleService
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter
import rx.schedulers.Schedulers
import timber.log.Timber

object MapPlaceType {

    /**
     * Keys are icon paths; this object only ever stores null as their values.
     */
    val iconUrlMap = mutableMapOf<String, Bitmap?>()
    /**
     * Maps a place type id to the same icon path used as the key in iconUrlMap.
     */
    val typeIntMap = mutableMapOf<Int, String>()

    fun getPlaceType(orgId: Long, context: Context) {
        if (FeatureToggle.featureToggleService == null) {
            FeatureToggle.featureToggleService = ZensaRixRestAdapter().build(context).create(FeatureToggleService::class.java)
        }
        // The call returns at once and the maps fill later on the IO thread; calling it again
        // overwrites the same keys.
        FeatureToggle.featureToggleService?.getPlaceTypes(orgId)?.subscribeOn(Schedulers.io())?.subscribe({ placeTypes ->
            for (placeType in placeTypes) {
                // For example, SDK organization 5 and type 3 give the key
                // "organizations/5/places/types/3/icon".
                iconUrlMap["organizations/${ZensaRixSDK.getInstance().organizationId}/places/types/${placeType.id}/icon"] = null
                typeIntMap[placeType.id] = "organizations/${ZensaRixSDK.getInstance().organizationId}/places/types/${placeType.id}/icon"
            }
        }, { throwable ->
            Timber.e(throwable, "Failed to load place types")
        })
    }

    // Fetches place data, sending the stored ETag so an unchanged list comes back as 304
    fun getPlacesAllList(orgId: Long, context: Context) {
        if (FeatureToggle.featureToggleService == null) {
            FeatureToggle.featureToggleService = ZensaRixRestAdapter().build(context).create(FeatureToggleService::class.java)
        }
        val sharedPreferences = context.getSharedPreferences("Base64Data", Context.MODE_PRIVATE)
        val tagPrefs = context.getSharedPreferences("EtagPrefs", Context.MODE_PRIVATE)
        // This is null on first run or after clearPlaceTypePrefs, and is passed as the request's
        // ETag header.
        val injectEtag = tagPrefs.getString("etag", null)
        FeatureToggle.featureToggleService?.getPlacesListTypesWithHeader(orgId, injectEtag)?.subscribeOn(Schedulers.io())?.subscribe({ response ->
            val placeTypesList = response.body()
            // This shadows the stored ETag above and holds the one returned by the server.
            val injectEtag = response.headers()["etag"]

            // On 304 the cached entries are only logged; nothing is handed back to the caller.
            if (response.code() == 304) {
                Timber.d("Response 304: Loading cached data")
                // Load data from cache
                val allEntries = sharedPreferences.all
                for ((key, value) in allEntries) {
                    Timber.d("Storing old data key: $key")
                    Timber.d("Storing old data value: $value")
                }
            } else if (response.code() == 200) {
                Timber.d("Response 200: Storing new data and ETag")
                // Clear previous data
                sharedPreferences.edit().clear().apply()
                // Both files are cleared first, so keys missing from the new response do not
                // survive. If the server sends no etag header, none is stored and the next request
                // goes out without one.
                tagPrefs.edit().clear().apply()
                // Store new data
                if (injectEtag != null) {
                    tagPrefs.edit().putString("etag", injectEtag).apply()
                }
                val editor = sharedPreferences.edit()
                // The body is a list of maps merged into one editor, so a key repeated in a later
                // map overwrites an earlier one.
                placeTypesList?.forEach { placeTypes ->
                    placeTypes.forEach { (key, value) ->
                        Timber.d("Storing new data key: $key")
                        Timber.d("Storing new data value: $value")
                        editor.putString(key, value)
                    }
                }
                editor.apply()
            }
        }, { throwable ->
            Timber.e(throwable, "Failed to load places list")
        })
    }

    /**
     * Clearing the ETag makes the next getPlacesAllList send no tag.
     */
    fun clearPlaceTypePrefs(context: Context) {
        val sharedPreferences = context.getSharedPreferences("Base64Data", Context.MODE_PRIVATE)
        val tagPrefs = context.getSharedPreferences("EtagPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().clear().apply()
        tagPrefs.edit().clear().apply()
        Timber.d("Cleared Base64Data and tagPref SharedPreferences")
    }
}
