package com.dorralio.nxtenterprise.routing

/**
 * A request to navigate to [url]; [RouteManager] asks the registered [Router]s to resolve it.
 */
data class Route(val url: String)
