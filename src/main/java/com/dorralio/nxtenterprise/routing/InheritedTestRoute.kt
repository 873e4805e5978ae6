package com.dorralio.nxtenterprise.routing

/**
 * It's a test of inheritance
 */
class InheritedTestRoute(quux: Int, bar: String) : TestRoute(quux, bar) {
    /**
     * Adds one field, null by default, to those inherited from TestRoute.
     */
    var why: String? = null
}
