// Stand-in for RxFingerprint's FingerprintDecryptionResult.
package com.mtramin.rxfingerprint.data;

public class FingerprintDecryptionResult {
    private final FingerprintResult result;
    private final String message;
    private final String decrypted;

    public FingerprintDecryptionResult(FingerprintResult result, String message, String decrypted) {
        this.result = result;
        this.message = message;
        this.decrypted = decrypted;
    }

    public FingerprintResult getResult() { return result; }

    public String getMessage() { return message; }

    /**
     * Returns the field whatever the result; the library throws unless the result is
     * AUTHENTICATED.
     */
    public String getDecrypted() { return decrypted; }
}
