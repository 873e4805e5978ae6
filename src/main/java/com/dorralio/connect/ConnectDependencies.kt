/*
 * Holds the two request objects and the URI processor that ConnectModule.getNewConnectDependencies
 * creates as the module's dependency set.
 */
package com.dorralio.connect

import com.dorralio.connect.api.ConnectRequests
import com.dorralio.nxtenterprise.media.UriProcessor
import com.dorralio.nxtenterprise.network.EnterpriseRequests

class ConnectDependencies(
    val connectRequests: ConnectRequests,
    val enterpriseRequests: EnterpriseRequests,
    val uriProcessor: UriProcessor
)
