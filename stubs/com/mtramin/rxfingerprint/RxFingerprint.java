// Stand-in for RxFingerprint: fingerprint hardware is not available here, so every operation fails.
package com.mtramin.rxfingerprint;

import android.content.Context;

import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult;

import io.reactivex.Observable;

public final class RxFingerprint {
    private RxFingerprint() {}

    /**
     * Always false here; the library reports true when the device has fingerprint hardware and an
     * enrolled fingerprint.
     */
    public static boolean isAvailable(Context context) { return false; }

    public static Observable<FingerprintEncryptionResult> encrypt(EncryptionMethod method, Context context, String keyName, String toEncrypt) {
        return Observable.error(notAvailable());
    }

    public static Observable<FingerprintDecryptionResult> decrypt(EncryptionMethod method, Context context, String keyName, String toDecrypt) {
        return Observable.error(notAvailable());
    }

    private static Exception notAvailable() {
        return new IllegalStateException("Fingerprint authentication is not available");
    }
}
