/*
 * Looks up color ints by integer key; a no-argument call uses key 300, and missing keys give 0.
 */
package com.dorralio.nxtenterprise.lsstyles.color

data class NewLsColor(val colorMap: Map<Int, Int>) : () -> Int, (Int) -> Int {

    private fun at(value: Int) = colorMap[value] ?: 0

    override fun invoke(): Int {
        return at(300)
    }

    override fun invoke(value: Int): Int {
        return at(value)
    }
}
