/*
 * Immutable value holding seven text fields and three boolean flags, read and written by a Moshi
 * adapter and passable through Java serialization.
 */
package com.zensarix.nxttips.classictip.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TipConfig(
    val id: String,
    val label: String,
    val iconUrl: String,
    val hintText: String,
    val suppressAnonymous: Boolean,
    val suppressLocation: Boolean,
    val trackLocation: Boolean,
    val submitConfirmationText: String,
    val chatButtonText: String,
    val systemMessageText: String
) : Serializable
