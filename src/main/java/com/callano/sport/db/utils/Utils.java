package com.callano.sport.db.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * Realm needs a 64-byte key: the SHA-512 of the given text, the same on every run.
     */
    public static byte[] getRealmKey(String key) {
        try {
            // SHA-512 always yields exactly 64 bytes. UTF-8 is fixed, so the key does not depend
            // on the device charset. A null key throws.
            return MessageDigest.getInstance("SHA-512").digest(key.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
