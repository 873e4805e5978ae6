/*
 * String keys for navigation arguments and authorization URL parameters; ORGANIZATION_ID_ARGS and
 * PARAM_ORG_ID both hold "orgId".
 */
package com.zensarix.authentication

object AuthConstants {
    const val ORGANIZATION_ID_ARGS = "orgId"
    const val DOMAIN_ARGS = "domain"

    //authorization url params
    const val PARAM_ORG_NAME = "orgName"

    const val PARAM_ORG_ID = "orgId"
}
