package com.dorralio.nxtenterprise.securestorage

import java.security.GeneralSecurityException
import javax.crypto.Cipher
import timber.log.Timber

class Cryptor(private val keyHolder: SecretKeyHolder) {
  fun encrypt(plaintext: String): ByteArray {
    val cipher = getCipherInstance()
    cipher.init(Cipher.ENCRYPT_MODE, keyHolder.secretKey)

    // Salt the bytes before encrypting them.
    val inputBytes = plaintext.toBytesUtf8() + generateSalt(SALT_LENGTH)

    return cipher.doFinal(inputBytes)
  }

  fun decrypt(cipherBytes: ByteArray): String? {
    val cipher = getCipherInstance()
    cipher.init(Cipher.DECRYPT_MODE, keyHolder.secretKey)

    // In salted bytes, the last bytes are the salt, so the actual input is all bytes until the
    // final [SALT_LENGTH] bytes.
    //
    // See [encrypt] for more details.
    val saltedBytes = try {
      cipher.doFinal(cipherBytes)
    } catch (e: GeneralSecurityException) {
      Timber.e(e, "Decryption error")
      // A wrong key or corrupt bytes give null instead of throwing.
      null
    }
    // Under SALT_LENGTH decrypted bytes gives a negative take count, which throws.
    return saltedBytes?.let { it.take(it.size - SALT_LENGTH) }?.toByteArray()?.toStringUtf8()
  }

  fun getCipherInstance(): Cipher = Cipher.getInstance(keyHolder.secretKey.algorithm)

  companion object {
    val TAG = "Cryptor"
  }
}
