/*
 * Test screen for the media bar, driven by TextEntryTestVM. Its back handler removes the fragment
 * tagged text_entry_fragment when that fragment is a MediaBarFragment, and the handler always
 * returns false. A permission result goes to the interface default and then to that fragment.
 */
package com.dorralio.nxtenterprise.customviews.textentry.testscreen

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.textentry.MediaBarFragment
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.media.UsingExternalStorage

class TextEntryTestScreen :
    Screen<TextEntryTestAction, TextEntryTestModel>(vm = TextEntryTestVM(), url = TextEntryTestRoute.url),
    UsingExternalStorage {

    override val layout: Int
        get() = R.layout.text_entry_test

    override fun enterScreen() {
        super.enterScreen()

        activityWrapper.overrideOnBackPressed = {
            val fragment = mediaBarFragment
            if (fragment != null) {
                activity.supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
            false
        }
    }

    override fun subscribeToModel(model: TextEntryTestModel) {
    }

    override fun onExternalStoragePermission(granted: Boolean) {
        super<UsingExternalStorage>.onExternalStoragePermission(granted)

        mediaBarFragment?.onExternalStoragePermission(granted)
    }

    /**
     * Looked up on every access, so it reflects the current fragment; it is null when no fragment
     * has the tag or the tagged fragment is not a MediaBarFragment.
     */
    private val mediaBarFragment: MediaBarFragment?
        get() {
            return activity.supportFragmentManager.findFragmentByTag("text_entry_fragment") as? MediaBarFragment
        }
}
