/*
 * Converts between strings and UTF-8 bytes and fills salt arrays from SecureRandom.
 */
package com.dorralio.nxtenterprise.securestorage

import java.security.SecureRandom

/**
 * Cryptor appends and strips this many salt bytes.
 */
const val SALT_LENGTH = 16

fun ByteArray.toStringUtf8(): String {
  return this.toString(Charsets.UTF_8)
}

fun String.toBytesUtf8(): ByteArray {
  return this.toByteArray(Charsets.UTF_8)
}

fun generateSalt(length: Int): ByteArray {
  val salt = ByteArray(length)
  SecureRandom().nextBytes(salt)
  return salt
}
