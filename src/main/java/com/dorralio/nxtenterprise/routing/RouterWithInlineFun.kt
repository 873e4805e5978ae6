package com.dorralio.nxtenterprise.routing

/**
 * A router that takes a function as a param and only answers the args route when
 * that function accepts the given args.
 */
class RouterWithInlineFun(val inlineFun: (Any?) -> Boolean): Router() {

    /**
     * Both the exact url and the predicate must match. Otherwise null lets other routers answer.
     */
    override fun getFeatureRoute(route: Route, args: Any?): FeatureRoute<*>? =
        if (route.url == "testRouteWithArgs" && inlineFun.invoke(args)){
            TestRouteWithArgs()
        } else {
            null
        }
}
