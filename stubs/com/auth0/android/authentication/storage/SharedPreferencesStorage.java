// Stand-in for Auth0's SharedPreferencesStorage: a Storage kept in the named SharedPreferences file.
package com.auth0.android.authentication.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesStorage implements Storage {
    private final SharedPreferences sp;

    public SharedPreferencesStorage(Context context, String sharedPreferencesName) {
        // Accepts any name, while Auth0's version throws IllegalArgumentException for an empty
        // one.
        sp = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public void store(String name, String value) {
        if (value == null) sp.edit().remove(name).apply();
        else sp.edit().putString(name, value).apply();
    }

    @Override
    public String retrieveString(String name) { return sp.getString(name, null); }
}
