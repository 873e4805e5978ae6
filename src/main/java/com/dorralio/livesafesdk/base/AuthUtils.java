/*
 * Stores a string encrypted with AES-GCM in a private preferences file and reads it back.
 * writeEncryptedPrefToFile makes a fresh 256-bit key and 12-byte IV on each call and commits both
 * Base64 entries in one edit. readEncryptedPrefFromFile splits the IV off the decoded cipher entry
 * and decrypts with the stored key. The three methods that take no file name use
 * Prefs.preferencesName, and clearing removes both entries at once.
 */
package com.dorralio.livesafesdk.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.dorralio.livesafesdk.utils.Prefs;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps secrets (auth token, secret key) AES-GCM encrypted in a preferences file. The random key
 * is stored under the first name and the IV plus cipher text under the second, both Base64.
 */
public final class AuthUtils {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    /**
     * The 128-bit tag is appended to the cipher text, so the output is 16 bytes longer than the
     * input.
     */
    private static final int TAG_BITS = 128;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private AuthUtils() {
    }

    public static String readEncryptedPref(Context context, String keyPref, String cipherPref) {
        return readEncryptedPrefFromFile(context, Prefs.preferencesName, keyPref, cipherPref);
    }

    public static void writeEncryptedPref(Context context, String value, String keyPref, String cipherPref) {
        writeEncryptedPrefToFile(context, Prefs.preferencesName, value, keyPref, cipherPref);
    }

    public static void clearEncryptedPref(Context context, String keyPref, String cipherPref) {
        // Removes the same two entries as writing a null value, using commit so the removal
        // finishes before the method returns.
        context.getSharedPreferences(Prefs.preferencesName, Context.MODE_PRIVATE).edit()
                .remove(keyPref).remove(cipherPref).commit();
    }

    /**
     * Returns null when nothing is stored or the stored value cannot be decrypted.
     */
    public static String readEncryptedPrefFromFile(Context context, String fileName, String keyPref, String cipherPref) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String encodedKey;
        String encodedCipher;
        try {
            encodedKey = prefs.getString(keyPref, null);
            encodedCipher = prefs.getString(cipherPref, null);
        } catch (ClassCastException e) {
            return null;
        }
        // Null and empty strings both count as missing, so if either entry is absent the read
        // returns null.
        if (TextUtils.isEmpty(encodedKey) || TextUtils.isEmpty(encodedCipher)) {
            return null;
        }
        try {
            SecretKey key = new SecretKeySpec(Base64.decode(encodedKey, Base64.NO_WRAP), "AES");
            ByteBuffer buffer = ByteBuffer.wrap(Base64.decode(encodedCipher, Base64.NO_WRAP));
            byte[] iv = new byte[IV_LENGTH];
            // The first 12 bytes are the IV and the rest is cipher text plus tag, which is the
            // layout the write method produces.
            buffer.get(iv);
            byte[] cipherText = new byte[buffer.remaining()];
            buffer.get(cipherText);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            return new String(cipher.doFinal(cipherText), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null value removes the stored entry. Each write uses a new key and IV.
     */
    public static void writeEncryptedPrefToFile(Context context, String fileName, String value, String keyPref, String cipherPref) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (value == null) {
            // Removing both entries together keeps a key from being left without its cipher text.
            prefs.edit().remove(keyPref).remove(cipherPref).commit();
            return;
        }
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            SecretKey key = keyGenerator.generateKey();
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] cipherText = cipher.doFinal(value.getBytes(UTF_8));
            // For example, a 5-byte value gives 21 bytes of cipher text and tag, 33 stored bytes
            // and 44 Base64 characters.
            byte[] stored = ByteBuffer.allocate(iv.length + cipherText.length).put(iv).put(cipherText).array();
            prefs.edit()
                    .putString(keyPref, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP))
                    .putString(cipherPref, Base64.encodeToString(stored, Base64.NO_WRAP))
                    .commit();
        } catch (GeneralSecurityException e) {
            // On failure nothing is written, so any earlier stored value stays readable.
            e.printStackTrace();
        }
    }
}
