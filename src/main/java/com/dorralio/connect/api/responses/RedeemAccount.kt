package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonClass

/**
 * The account that redeeming a one-time-use token signed in as
 *
 * @property id The id of the account
 */
@JsonClass(generateAdapter = true)
data class RedeemAccount(
        val id: String
)
