package com.zensarix.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Settings live in their own "appsettings" file, apart from AppSharedPrefs.
 */
object AppSettingsManager {
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Combines userId with the high contrast key prefix to be used as a valid SharedPreferences key
     * @param userId
     */
    fun highContrastKey(userId: String) : String {
        // The setting is stored per user, e.g. userId "42" gives key "highContrastKey42".
        return "highContrastKey" + userId
    }

    /**
     * @param enabled true will enable High Contrast mode in app
     */
    fun setHighContrast(context: Context, userId: String, enabled: Boolean) {
        // The write is asynchronous, but later reads in this process see the new value at once.
        getSharedPref(context).edit().putBoolean(highContrastKey(userId), enabled).apply()
    }

    /**
     * @return state of High Contrast mode; if not toggled previously, default value is false
     */
    fun getHighContrastToggle(context: Context, userId: String) : Boolean {
        return getSharedPref(context).getBoolean(highContrastKey(userId), false)
    }

    /**
     * Fetches the [SharedPreferences] used for app settings, separate from [AppSharedPrefs].
     */
    fun getSharedPref(context: Context) : SharedPreferences {
        // The instance is cached from the first call's context and reused for every later call.
        if(sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
        }
        return sharedPreferences!!
    }
}
