/*
 * Wraps one AccountDb as the account property of a response object.
 */
package com.zensarix.healthpass.api.model

data class AccountResponse(val account: AccountDb)
