/*
 * Checks that plain text followed by "[[13,0,1]]" cleans back to the plain text, and that the
 * first parsed tip type is 13.
 */
package com.zensarix.utils

import org.junit.Assert
import org.junit.Test

class RfiLiteHelperTest {
    @Test
    fun stripRfiStripsRFI() {
        Assert.assertEquals(keep, RfiLiteHelper(message).cleanedMessage)
    }

    @Test
    fun tipTypesAreProperlyRemovedFromMessages() {
        list.add(RfiLiteHelper.RfiLite(13L))
        list.add(RfiLiteHelper.RfiLite(0L))
        Assert.assertEquals(list[0], RfiLiteHelper(message).tipTypesToDisplay[0])
    }

    private val keep = "12344dklsjdf "
    private val rfi = "[[13,0,1]]"
    private val message = keep + rfi
    private val list = mutableListOf<RfiLiteHelper.RfiLite>()
}
