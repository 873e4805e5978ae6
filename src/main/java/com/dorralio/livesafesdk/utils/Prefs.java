package com.dorralio.livesafesdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.Theme;

/**
 * A preference class
 */
public final class Prefs {

    private final String PK_THEME = "preferencesTheme";
    public static final String preferencesName = "preferences";
    private static final String DEFAULT_STRING_VALUE = "";
    /**
     * Static and shared by every Prefs. It is bound once to the application context, so the static
     * field does not hold on to the Context passed in.
     */
    private static SharedPreferences sharedPreferences;
    private static Prefs prefsInstance;

    private Prefs(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        }
    }

    /**
     * This method will start creating a preference
     *
     * @param context - The context
     * @return - A Prefs
     */
    public static Prefs with(Context context) {
        // The first caller's context decides the file. Later contexts are ignored.
        if (prefsInstance == null) {
            prefsInstance = new Prefs(context);
        }
        return prefsInstance;
    }

    /**
     * Read a String from the preference.
     *
     * @param key - The key
     * @return - The String value of the preference
     */
    public String read(String key) {
        // A missing key reads as "". Use readWithoutDefault to tell an absent key from an empty
        // value.
        return sharedPreferences.getString(key, DEFAULT_STRING_VALUE);
    }

    /**
     * Read a String from the preference, or null if it is not set.
     *
     * @param key - The key
     */
    public String readWithoutDefault(String key) {
        return sharedPreferences.getString(key, null);
    }

    /**
     * Read a String from the preference
     *
     * @param key - The key
     * @param defaultValue - The default value
     * @return - The String value
     */
    public String read(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Read an integer value from the preference
     *
     * @param key - The key
     * @param defaultValue - The default value
     * @return - The value
     */
    public int read(String key, int defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Read a long value from the preference
     *
     * @param key - The key
     * @param defaultValue - The default value
     * @return - The value
     */
    public long read(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void write(String key, long value) {
        // apply updates memory at once and writes to disk in the background.
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Read an float value from the preference
     *
     * @param key - The key
     * @param defaultValue - The default value
     * @return - The value
     */
    public float read(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public void write(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * Read a Boolean value from the preference
     *
     * @param key - The key
     * @param defaultValue - The default value
     * @return - The value
     */
    public boolean read(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Write the value to the preference
     *
     * @param key - The key
     * @param value - The value
     */
    public void write(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * This method will write the value to the preference
     *
     * @param key - The key
     * @param value - The value
     */
    @SuppressLint("CommitPrefEdits")
    public void write(String key, String value) {
        // commit writes synchronously and blocks the calling thread. String and int writes are on
        // disk when this returns, unlike the apply-based writes.
        sharedPreferences.edit().putString(key, value).commit();
    }

    @SuppressLint("CommitPrefEdits")
    public void write(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    /**
     * Remove the value in the preference with the key
     *
     * @param key - The key
     */
    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * This method will return the current saved Theme from preferences,
     * If no theme exists, then a default theme will be built and returned.
     * <p/>
     *
     * @return The Theme saved in preferences
     */
    public Theme readTheme() {
        Theme theme;
        String json = sharedPreferences.getString(PK_THEME, null);
        // A missing theme builds a default that is not saved, so each call builds a new one. This
        // needs the ZensaRixSDK context.
        if (json == null) {
            theme = new Theme.Builder(ZensaRixSDK.getInstance().getContext()).build();
        } else {
            theme = new Gson().fromJson(json, Theme.class);
        }
        return theme;
    }

    /**
     * Set the new Theme in preferences
     *
     * @param theme - The new theme to set
     */
    public void writeTheme(Theme theme) {
        String json = new Gson().toJson(theme);
        // Stored as Gson JSON. readTheme sees the new value at once, because apply updates memory
        // before the disk write.
        sharedPreferences.edit().putString(PK_THEME, json).apply();
    }

    /**
     * This method will clear all preferences data ! Handle with Care !
     */
    public void clear() {
        // Removes every key in this file, theme included. It writes synchronously.
        sharedPreferences.edit().clear().commit();
    }
}
