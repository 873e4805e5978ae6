// Stand-in for RxFingerprint's EncryptionMethod.
package com.mtramin.rxfingerprint;

public enum EncryptionMethod { RSA }
