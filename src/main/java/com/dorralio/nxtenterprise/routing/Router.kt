package com.dorralio.nxtenterprise.routing

/**
 * Answers a [Route] (and its optional args) with a [FeatureRoute], or null when the route is not
 * one it knows.
 */
abstract class Router {
    abstract fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>?
}
