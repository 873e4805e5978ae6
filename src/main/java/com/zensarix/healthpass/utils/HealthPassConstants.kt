/*
 * Intent extra keys for a health pass date, data, URL and id, and the retry broadcast action name.
 */
package com.zensarix.healthpass.utils

const val EXTRA_HEALTH_PASS_DATE = "extraHealthPassDate"

const val EXTRA_HEALTH_PASS_DATA = "extraHealthPassData"

const val EXTRA_HEALTH_PASS_URL = "extraHealthPassURL"

const val EXTRA_HEALTH_PASS_ID = "extraHealthPassId"

const val RETRY_BROADCAST = "com.dorralio.livesafesdk.healthpass.notification.RETRY"
