// Stand-in for LaunchDarkly's LDConfig (client settings).
package com.launchdarkly.sdk.android;

public final class LDConfig {
    private final String mobileKey;

    private LDConfig(String mobileKey) { this.mobileKey = mobileKey; }

    public String getMobileKey() { return mobileKey; }

    /**
     * Keeps only the mobile key; the library's builder takes many other settings.
     */
    public static final class Builder {
        private String mobileKey;

        public Builder mobileKey(String mobileKey) { this.mobileKey = mobileKey; return this; }

        public LDConfig build() { return new LDConfig(mobileKey); }
    }
}
