// Stand-in for RxFingerprint's FingerprintResult.
package com.mtramin.rxfingerprint.data;

public enum FingerprintResult { FAILED, HELP, AUTHENTICATED }
