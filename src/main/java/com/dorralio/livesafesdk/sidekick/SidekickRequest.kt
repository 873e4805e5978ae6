/*
 * Body posted to sidekick/deeplinks; lsfeature carries a Feature string such as "inbox".
 */
package com.dorralio.livesafesdk.sidekick

data class SidekickRequest(var userId: Long = 0L ,
                                           var organizationId: Long? = null ,
                                           var lsfeature: String,
                                           var isAppInstalled: Boolean = false)
