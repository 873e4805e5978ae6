/*
 * Fixed string keys, plus a function that builds one key per user id.
 */
package com.dorralio.nxtenterprise.utils

const val ORGANIZATION = "ORGANIZATION"

const val USER_TOKEN = "USER_TOKEN"

const val SDK_TOKEN = "SDK_TOKEN"

const val ACCOUNT_ID = "ACCOUNT_ID"

const val ACCOUNT_DATE_CREATED ="ACCOUNT_DATE_CREATED"
/**
 * For example, userId "42" gives "ACTIVITY_EXISTS_42".
 */
fun activityExistsKey(userId: String)= "ACTIVITY_EXISTS_$userId"
