/*
 * Stores strings in a private SharedPreferences file. Each value is encrypted by Cryptor under a
 * key derived from the password, and the cipher bytes are written as Moshi JSON. Reading reverses
 * this chain, and any JSON or decryption failure becomes null.
 */
package com.dorralio.nxtenterprise.securestorage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dorralio.nxtenterprise.LsMoshiAdapter

/**
 * Stores encrypted strings using [SharedPreferences] and [Cryptor].
 */
class SecureSharedPrefs(
  val context: Context,
  val moshiAdapter: LsMoshiAdapter,
  val name: String,
  password: String,
) {
  private val sharedPrefs: SharedPreferences =
      context.getSharedPreferences(name, Context.MODE_PRIVATE)
  /**
   * Key derivation is lazy, so the first encrypt or decrypt pays its cost.
   */
  private val keyHolder = SecretKeyHolder(password)
  private val cryptor = Cryptor(keyHolder)

  fun saveString(key: String, value: String) {
    // A string that changes on a UTF-8 round trip, such as one with an unpaired surrogate, is
    // rejected.
    require(value.toBytesUtf8().toStringUtf8() == value) { "String contains special characters" }

    val encrypted = cryptor.encrypt(value)

    // The androidx edit block applies its changes asynchronously by default.
    sharedPrefs.edit {
      val byteCodec = moshiAdapter.moshi.adapter(ByteArray::class.java)
      this.putString(key, byteCodec.toJson(encrypted))
    }
  }

  fun retrieveString(key: String): String? {
    return sharedPrefs.getString(key, null)?.let { cryptosStr ->
      val encrypted = try {
        // Malformed stored JSON is caught, so that key reads as absent.
        moshiAdapter.moshi.adapter(ByteArray::class.java).fromJson(cryptosStr)
      } catch (e: Exception) { null }
      encrypted?.let(cryptor::decrypt)
    }
  }

  fun deleteString(key: String) {
    sharedPrefs.edit().remove(key).apply()
  }
}
