// Stand-in for Realm Java's RealmConfiguration: the stand-in Realm keeps its data in memory only, so there
// is never a stored schema to migrate and the builder's settings have nothing to act on.
package io.realm;

public class RealmConfiguration {
    public static class Builder {
        public Builder() {
            if (!Realm.initialized) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }

        public Builder schemaVersion(long schemaVersion) { return this; }

        public Builder deleteRealmIfMigrationNeeded() { return this; }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) { return this; }

        public RealmConfiguration build() { return new RealmConfiguration(); }
    }
}
