package com.zensarix.utils

import android.content.Context
import android.location.Location

import com.zensarix.enums.SharedPrefsTypes

import kotlin.jvm.JvmStatic

/**
 * Every accessor reads and writes one private file through the application context, whichever
 * context is passed.
 */
object AppSharedPrefs {
    private const val SHARED_PREFS_FILE = "appSharedPrefsFile"

    /**
     * Can be used to save a Boolean type to onto shared preferences
     *
     * @param context Context used to reach the application's shared preferences
     * @param sharedPrefsTypes see [SharedPrefsTypes]
     * @param value boolean who's primary key is [SharedPrefsTypes]
     */
    @JvmStatic
    fun saveBoolean(context: Context, sharedPrefsTypes: SharedPrefsTypes, value: Boolean) {
        context.applicationContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE).edit()
            .putBoolean(sharedPrefsTypes.value, value).apply()
    }

    /**
     * Retrieves primary key for a boolean stored in shared preferences
     *
     * @param context Context used to reach the application's shared preferences
     * @param sharedPrefsTypes see [SharedPrefsTypes]
     * @return boolean stored in shared preferences; if the primary kay does not exist, it will read a false by default
     */
    @JvmStatic
    fun getBoolean(context: Context, sharedPrefsTypes: SharedPrefsTypes): Boolean {
        return context.applicationContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            .getBoolean(sharedPrefsTypes.value, false)
    }

    /**
     * Can be used to save a String type to onto shared preferences
     *
     * @param context Context used to reach the application's shared preferences
     * @param sharedPrefsTypes see [SharedPrefsTypes]
     * @param string string who's primary key is [SharedPrefsTypes]
     */
    @JvmStatic
    fun saveString(context: Context, sharedPrefsTypes: SharedPrefsTypes, string: String) {
        context.applicationContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE).edit()
            .putString(sharedPrefsTypes.value, string).apply()
    }

    /**
     * Retrieves primary key for a string stored in shared preferences
     *
     * @param context Context used to reach the application's shared preferences
     * @param sharedPrefsTypes see [SharedPrefsTypes]
     * @return string stored in shared preferences; if the primary kay does not exist, it will read an empty string by default
     */
    @JvmStatic
    fun getString(context: Context, sharedPrefsTypes: SharedPrefsTypes): String {
        // A missing key and a stored null both come back as an empty string.
        return context.applicationContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            .getString(sharedPrefsTypes.value, "") ?: ""
    }

    /**
     * Can be used to save a Int type to onto shared preferences
     *
     * @param context Context used to reach the application's shared preferences
     * @param sharedPrefsTypes see [SharedPrefsTypes]
     * @param value int who's primary key is [SharedPrefsTypes]
     */
    @JvmStatic
    fun saveInt(context: Context, sharedPrefsTypes: SharedPrefsTypes, value: Int) {
        context.applicationContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE).edit()
            .putInt(sharedPrefsTypes.value, value).apply()
    }

    /**
     * Retrieves primary key for an int stored in shared preferences
     *
     * @param context Context used to reach the application's shared preferences
     * @param sharedPrefsTypes see [SharedPrefsTypes]
     * @return int stored in shared preferences; if the primary kay does not exist, it will read a 0 by default
     */
    @JvmStatic
    fun getInt(context: Context, sharedPrefsTypes: SharedPrefsTypes): Int {
        return context.applicationContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            .getInt(sharedPrefsTypes.value, 0)
    }

    /**
     * Convenience method to get the last know location whenever it's needed
     * @param context
     * @return last known location; null if no location is set
     */
    @JvmStatic
    @Synchronized
    fun getLastKnownLocation(context: Context): Location? {
        // The location is stored as two separate strings, latitude and longitude.
        val lat: String =
            getString(context.applicationContext, SharedPrefsTypes.LAST_LOCATION_LAT)
        val lng: String =
            getString(context.applicationContext, SharedPrefsTypes.LAST_LOCATION_LONG)

        var loc: Location? = null
        // Both parts must be non-empty, otherwise null is returned.
        if (lat.isNotEmpty() && lng.isNotEmpty()) {
            loc = Location("")
            loc.latitude = lat.toDouble()
            // Only latitude and longitude are set; accuracy, time and the other fields keep their
            // defaults.
            loc.longitude = lng.toDouble()
        }
        return loc
    }
}
