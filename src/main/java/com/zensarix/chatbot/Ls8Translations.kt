/*
 * Converts an SDK organization into the enterprise Organization, with its id as a string.
 */
package com.zensarix.chatbot

import com.dorralio.nxtenterprise.enterprisemodels.organizations.models.Organization

fun com.dorralio.livesafesdk.base.Organization.toLs8Organization(): Organization =
    Organization(id.toString(), name, "")
