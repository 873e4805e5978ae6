/*
 * Pairs an organization identifier with its display name as a value-equal record.
 */
package com.dorralio.chatscreen

data class Source(val organizationId: String, val displayName: String)
