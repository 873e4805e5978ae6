/*
 * Immutable data holder for one organization id, with generated equality.
 */
package com.zensarix.nxttips.chatbot

data class OrganizationLabelRequest(val organizationId: String)
