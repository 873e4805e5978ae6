package com.dorralio.livesafesdk.featuretoggle

import android.content.Context
import android.content.SharedPreferences

import com.fullstory.instrumentation.InstrumentInjector
import com.zensarix.reactive.MultiSubject
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter
import com.squareup.moshi.Moshi

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object FeatureToggle {

    const val FEATURE_ON = true
    const val FEATURE_OFF = false
    private var sharedPrefKey = "sharedprefkey"
    @JvmStatic
    var toggles = MultiSubject<FeatureMap>()
    private var featureTogglePrefs: SharedPreferences? = null
    internal var featureToggleService: FeatureToggleService? = null
    private var currentUser = -1L

    @JvmStatic
    val useClassicTip: Boolean
        get() = toggles.data?.isFeatureEnabled(FeatureConsts.useClassicTip) ?: false

    /**
     * The prefs file is per user. Until this runs, prefs are null, so saves and overrides do
     * nothing.
     */
    fun getAndSetFeatureToggleSharedPrefAndLoadSavedPrefsForUser(userId: Long, orgId: Long, context: Context) {
        currentUser = userId
        featureTogglePrefs = context.getSharedPreferences("featuretogglesharedpref" + userId, Context.MODE_PRIVATE)
        loadFeatureTogglesFromStorage(orgId)
    }

    fun getOrgFeatureToggleFromApi(orgId: Long, context: Context) {

        if (featureToggleService == null) {
            featureToggleService = ZensaRixRestAdapter().build(context).create(FeatureToggleService::class.java)
        }

        // The request runs on an io thread; toggles are pushed on the main thread, where their
        // subscribers update screens.
        featureToggleService?.getOrganizationFeatureToggles(orgId)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
            val result = arrayListOf<String>()
            it.features.forEach {
                result.add(it.id)
            }
            setTogglesFromApi(result, orgId)
        }, { error ->
            InstrumentInjector.log_d("FeatureToggle", "Feature toggle request failed: ${error.message}")
        })
    }

    fun orgFeatureToggleIsLoading(orgId: Long): Boolean {
        // True for org -1 or while the current map belongs to another org.
        return (orgId == -1L) || (toggles.data?.orgId != orgId)
    }
    //loads features persisted to storage from last api call so if offline there is an original base layer
    private fun loadFeatureTogglesFromStorage(orgId: Long) {

        val moshi = Moshi.Builder()
            .build()
        val jsonAdapter = moshi.adapter(List::class.java)

        val featureToggleJsonString = featureTogglePrefs?.getString(getSharedPrefKey(orgId), null)

        if (featureToggleJsonString != null) {
            @Suppress("UNCHECKED_CAST")
            val apiResult = jsonAdapter.fromJson(featureToggleJsonString) as List<String>?
            if (apiResult != null) setTogglesFromApi(apiResult, orgId)
        }
    }

    private fun saveFeatureToggleRequest(orgId: Long, apiResult: List<String>) {
        val moshi = Moshi.Builder()
            .build()

        val jsonAdapter = moshi.adapter(List::class.java)
        val json = jsonAdapter.toJson(apiResult)

        featureTogglePrefs?.edit()?.putString(getSharedPrefKey(orgId), json)?.apply()
    }

    private fun getSharedPrefKey(orgId: Long): String {
        return sharedPrefKey + ":" + orgId
    }

    fun toggleFeature(input: String, toggle: Boolean, orgId: Long): Boolean {
        // Stored as "<input>:<orgId>", which addSavedToggleOverrides applies on the next load.
        featureTogglePrefs?.edit()?.putBoolean(input + ":" + orgId, toggle)?.apply()
        // Pushes a fresh copy rather than mutating the current data.
        val newMap = FeatureMap().copy(toggles.data ?: FeatureMap())
        // Returns false and leaves the map unchanged if the feature isn't present, though the pref
        // is still written.
        val b = newMap.toggleFeature(input, toggle)
        toggles.push(newMap)
        return b
    }

    fun isFeatureEnabled(input: String): Boolean {
        return toggles.data?.isFeatureEnabled(input) ?: false
    }

    /**
     * This should not return a Private var.
     */
    fun getListOfFeatureToggles(): Map<String, Boolean> {
        //Based on API request result
        val apiTogglesMerged: MutableMap<String, Boolean> = toggles.data?.toMutableMap() ?: FeatureMap()
        //Add for display anything hardcoded that didn't appear in the API response (not live yet)
        FeatureConsts.namepairs.keys.forEach {
            if (apiTogglesMerged[it] == null) {
                apiTogglesMerged[it] = false
            }
        }
        return apiTogglesMerged
    }

    fun setTogglesFromApi(apiResult: List<String>, orgId: Long) {
        // An org id of -1 must not replace toggles that are already loaded.
        if (orgId == -1L && toggles.data != null) {
            return
        }

        // Called with an org id, so the list is stored under "sharedprefkey:<orgId>", the key the
        // storage load reads.
        saveFeatureToggleRequest(orgId, apiResult)
        val featureMap = FeatureMap(orgId)
        //All these default to true
        apiResult.forEach {
            featureMap.addFeature(it, true)
        }
        // Order matters: API features start true, saved overrides then win, and false defaults
        // fill only ids still absent.
        addSavedToggleOverrides(orgId, featureMap)

        //Add defaults
        FeatureConsts.namepairs.keys.forEach {
            if (featureMap[it] == null) {
                featureMap.addFeature(it, false)
            }
        }
        toggles.push(featureMap)
    }

    fun addSavedToggleOverrides(orgId: Long, featureMap: FeatureMap): FeatureMap {
        //If you have set a preference in this location in your featureToggleSharedPrefs, use it.
        //The preference structure is key: "<featureId>:<orgId>", value: "true"/"false"
        //In this SharedPreferences they'll never be separated by userId, so if you want to turn something
        //on, always pass the featureId with a global orgId -1
        val overridePrefs = featureTogglePrefs?.all ?: hashMapOf<String, Any>()
        overridePrefs.keys.forEach {
            try {
                // Keys are "<featureId>:<orgId>", split at the first colon. The saved list key
                // "sharedprefkey:<orgId>" also matches, but its value is a String, so the Boolean
                // cast throws and it is logged and skipped.
                val overrideOrgId = it.substringAfter(":")
                //The same feature may override itself several times in a locally stored list,
                //just pick the override for this org or the global one
                if (overrideOrgId.toLong() == orgId || overrideOrgId.toLong() == -1L) {
                    val featureToggleName = it.substringBefore(":")
                    val toggleValue = overridePrefs[it] as Boolean
                    featureMap.addOrToggleIfExists(featureToggleName, toggleValue)
                }
            }
            catch (ex: Exception) {
                //Will land here if orgId is not a number, or if the preference is not a boolean
                InstrumentInjector.log_d("FeatureToggle", "Found non boolean for $it")
            }
        }
        return featureMap
    }

    fun clearFromStorageAndMemory() {
        // A fresh subject: the signed-out session's map and the subscriptions of its screens go
        // with the old one.
        toggles = MultiSubject()
        // Only drops the reference. Saves and overrides do nothing until the setup call runs
        // again.
        featureTogglePrefs = null
    }
}
