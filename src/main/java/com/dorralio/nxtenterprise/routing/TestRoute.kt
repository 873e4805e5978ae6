/*
 * Open test route bound to the url pattern foo/bar:String/baz/quux:Int with NoArgs; getScreen
 * returns a new getTestScreen result and onStartCalled does nothing, so start only applies
 * back-stack options and the callback.
 */
package com.dorralio.nxtenterprise.routing

import com.dorralio.annotations.NoArgs
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

open class TestRoute(
    val quux: Int, val bar: String
): FeatureRoute<NoArgs>(
    url = "foo/bar:String/baz/quux:Int"
){
    var which: String? = null
    var what: Int? = null

    override suspend fun getScreen(): Screen<*, *> {
        return getTestScreen()
    }

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        //nothing!
    }
}
