// Stand-in for LaunchDarkly's LDClient: no flags are fetched, so every read returns the caller's default.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDUser;

import java.io.Closeable;

public class LDClient implements Closeable {
    private LDClient() {}

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        return new LDClient();
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) { return defaultValue; }

    @Override
    public void close() {}
}
