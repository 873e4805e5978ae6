/*
 * Computes an HMAC-SHA512 over the UTF-8 bytes of data, keyed with the UTF-8 bytes of key. toHex
 * renders the 64-byte result as 128 hex characters, and UtilFunctions also uses toHex for plain
 * SHA-512.
 */
package com.zensarix.controller.utils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing: RFC 2104 HMAC with SHA-512, as lower-case hex.
 */
public class EncodingUtills {

    private static final String HMAC_SHA512 = "HmacSHA512";

    public static String rfc2104HmacSha512(String data, String key) {
        try {
            Mac mac = Mac.getInstance(HMAC_SHA512);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), HMAC_SHA512));
            return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Both checked exceptions surface as IllegalStateException, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x formats a byte as unsigned, so -1 becomes "ff" and 10 becomes "0a".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
