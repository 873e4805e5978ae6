// Stand-in for LaunchDarkly's LDUser (the user that flags are evaluated for).
package com.launchdarkly.sdk;

public final class LDUser {
    private final String key;

    private LDUser(String key) { this.key = key; }

    public String getKey() { return key; }

    public static final class Builder {
        private final String key;

        public Builder(String key) { this.key = key; }

        public LDUser build() { return new LDUser(key); }
    }
}
