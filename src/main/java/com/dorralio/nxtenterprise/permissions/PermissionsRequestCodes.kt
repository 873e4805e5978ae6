/*
 * Request codes for permission prompts, each computed once from its own name.
 */
package com.dorralio.nxtenterprise.permissions

import com.zensarix.reactive.shortHash

object PermissionsRequestCodes {
    val LOCATION_REQ = "LOCATION_REQ".shortHash()
    val EXTERNAL_STORAGE_REQ = "EXTERNAL_STORAGE_REQ".shortHash()
}
