package com.dorralio.nxtenterprise.securestorage

import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** Generates a password-based key for use in [Cryptor]. */
class SecretKeyHolder(private val password: String) {
  /**
   * Lazy, so the costly derivation runs once, on first use.
   */
  val secretKey: SecretKey by lazy {
    // The KeySpec stores the information required to generate the key.
    val keySpec =
        PBEKeySpec(password.toCharArray(), SALT, NUM_ITERATIONS, KEY_LENGTH)

    val keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM)
    keyFactory.generateSecret(keySpec) // This is expensive
  }

  companion object {
    /**
     * Changing SALT, NUM_ITERATIONS or KEY_LENGTH derives another key, so stored values stop
     * decrypting.
     */
    val SALT = "7cc4cd2c067141fd".toBytesUtf8() // Must be the same between runs.

    const val NUM_ITERATIONS = 20_000
    const val KEY_LENGTH = 256
    const val KEY_ALGORITHM = "PBEwithSHAAND128BITRC4"
  }
}
