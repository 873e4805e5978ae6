/*
 * Advances a page index by one, e.g. page 2 to 3.
 */
package com.dorralio.nxtenterprise.network

private object PageIncrement : (Int) -> Int {
    override operator fun invoke(it: Int): Int = it + 1
}
