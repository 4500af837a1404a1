// Stand-in for io.realm.RealmConfiguration (Realm Java): names the store an instance opens and whether
// it may be used on the UI thread.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final String path;
    final boolean allowQueriesOnUiThread;
    final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        this.path = new File(Realm.applicationContext.getFilesDir(), builder.name).getAbsolutePath();
        this.allowQueriesOnUiThread = builder.allowQueriesOnUiThread;
        this.allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    public static class Builder {

        private String name = "default.realm";
        private boolean allowQueriesOnUiThread = true;
        private boolean allowWritesOnUiThread = false;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call Realm.init(Context) before building a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            this.allowQueriesOnUiThread = allow;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            this.allowWritesOnUiThread = allow;
            return this;
        }

        /**
         * The stores live only as long as the process, so a stored schema never needs migrating.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /**
         * Kept by nothing, for the same reason as deleteRealmIfMigrationNeeded.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /**
         * Nothing is written to disk, so nothing is encrypted; the key must still be 64 bytes long.
         */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The encryption key must be 64 bytes long");
            }
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
