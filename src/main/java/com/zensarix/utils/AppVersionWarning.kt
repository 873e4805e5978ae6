/*
 * Version warning: a fatal flag with optional subject and message text.
 */
package com.zensarix.utils

data class AppVersionWarning(val fatal: Boolean, val subject: String?, val message: String?)
