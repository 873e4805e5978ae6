/*
 * Holds an account's identifier and creation date, both as strings.
 */
package com.zensarix.healthpass.api.model

data class AccountDb(
    val id: String,
    val dateCreated: String)
