/*
 * A plain Exception subclass whose only data is the given message string.
 */
package com.dorralio.nxtenterprise.routing.parse

class BadUrlException(errorString: String) : Exception(errorString)
