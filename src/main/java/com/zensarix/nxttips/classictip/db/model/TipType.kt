/*
 * Holds one tip category's display texts, icon URL, and its anonymity and location flags as an
 * immutable value.
 */
package com.zensarix.nxttips.classictip.db.model

data class TipType(
    val tipTypeId: Long,

    val label: String,

    val iconUrl: String,

    val hintText: String,

    val suppressAnonymous: Boolean,

    val suppressLocation: Boolean,

    val trackLocation: Boolean,

    val submitConfirmationText: String,

    val chatButtonText: String,

    val systemMessageText: String
)
