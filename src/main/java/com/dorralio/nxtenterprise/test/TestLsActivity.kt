/*
 * Minimal LsActivity subclass that points the base activity at a test layout and its two content
 * containers, and exposes the inherited wrapper as a read-write property.
 */
package com.dorralio.nxtenterprise.test

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.LsActivity
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

open class TestLsActivity : LsActivity<TestLsActivity>() {
    var wrrapper: LsActivityWrapper<TestLsActivity>
        get() = wrapper
        set(value) {
            wrapper = value
        }

    override fun getLayout(): Int = R.layout.test_ls_activity

    override fun getContentId(): Int = R.id.full_screen_content

    override fun getBackstackContentId(): Int = R.id.backstack_content

}
