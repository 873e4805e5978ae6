/*
 * Test route at url testRouteWithArgs typed for TestArgs; RouterWithInlineFun creates it. Like
 * TestRoute, it returns getTestScreen and does nothing on start.
 */
package com.dorralio.nxtenterprise.routing

import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TestRouteWithArgs: FeatureRoute<TestArgs>(
    url = "testRouteWithArgs"
) {
    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        //nothing!
    }

    override suspend fun getScreen(): Screen<*, *> {
        return getTestScreen()
    }
}
