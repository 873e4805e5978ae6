package com.dorralio.nxtenterprise.routing

import com.dorralio.nxtenterprise.routing.backstack.BackStack
import timber.log.Timber

object RouteManager {

    //question - do we hold weak to the backstack items??? fragments? Maybe hold on fragments,
// and hold weak to vm??? Effectively decide how far back you want to go  - maybe someone
// wants a LOT of history held in some situations

    val REGISTERED_ROUTES = mutableListOf<Router>()

    /**
     * Routes can be received generically, here we take a url and find a route object.
     *
     * If the url is already the foreground screen we return null, otherwise we delegate to its feature to handle the
     * route - if that is a feature we dont have, or its not relevant, we will get null in return
     */
    fun getFeatureRouteFor(route: Route, args: Any? = null): FeatureRoute<*>? {
        // A url that matches the foreground screen never routes.
        if (route.url == BackStack.foregroundScreen?.lsUrl)
            return null //Don't route to yourself!
        // ask features to respond to url
        REGISTERED_ROUTES.apply {
            // Routers are asked in registration order. The first non-null answer returns from the
            // whole function.
            forEach { router ->
                router.getFeatureRoute(route, args)?.let { return it }
                ?: Unit
            }
        }.also {
            // This is reached only when no router answered.
            Timber.d("Did not find $route These are the registered routes: $REGISTERED_ROUTES")
        }
        return null //none know what you're asking for
    }

    //this should be registered only from top layer up
    fun registerRoute(router: Router){
        // Duplicates are not checked. An earlier registration wins over later ones for the same
        // url.
        REGISTERED_ROUTES.add(router)
    }

    fun clearRoutes(){
        REGISTERED_ROUTES.clear()
    }

}
