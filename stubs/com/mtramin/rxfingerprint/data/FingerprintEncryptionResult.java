// Stand-in for RxFingerprint's FingerprintEncryptionResult.
package com.mtramin.rxfingerprint.data;

public class FingerprintEncryptionResult {
    private final FingerprintResult result;
    private final String message;
    private final String encrypted;

    public FingerprintEncryptionResult(FingerprintResult result, String message, String encrypted) {
        this.result = result;
        this.message = message;
        this.encrypted = encrypted;
    }

    public FingerprintResult getResult() { return result; }

    public String getMessage() { return message; }

    /**
     * Returns the field whatever the result; the library throws unless the result is
     * AUTHENTICATED.
     */
    public String getEncrypted() { return encrypted; }
}
