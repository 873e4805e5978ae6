/*
 * Test screen for the text entry bar layout, backed by a TestVM whose model changes it does not
 * react to. When the screen is entered, it installs a back handler that gives the first
 * TextEntryFragment the first chance to consume back. If that fragment does not consume it, every
 * fragment in the screen's fragmentManager is removed and the handler returns false. A permission
 * result goes through the interface default, then to each fragment that implements
 * UsingExternalStorage.
 */
package com.dorralio.nxtenterprise.customviews.textentry.testscreen

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.textentry.TextEntryFragment
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.media.UsingExternalStorage
import com.dorralio.nxtenterprise.test.TestScreen
import com.dorralio.nxtenterprise.test.TestVM

class TextEntryBarTestScreen : Screen<TestScreen.Action, TestScreen.TestModel>(
    vm = TestVM(TestScreen.TestModel()),
    url = TextEntryBarTestRoute.url
), UsingExternalStorage {
    override val layout: Int
        get() = R.layout.text_entry_bar_test

    override fun enterScreen() {
        super.enterScreen()
        activityWrapper.overrideOnBackPressed = {
            var actionPerformed = false
            activity.supportFragmentManager.fragments.filterIsInstance<TextEntryFragment>().firstOrNull()?.let {
                // Only a true result from the fragment marks back as handled and skips the removal
                // below.
                if (it.onBackPressed()) actionPerformed = true
            }
            if (!actionPerformed) {
                val fragmentManager = fragmentManager
                fragmentManager.fragments.forEach { fragment ->
                    fragmentManager.beginTransaction().remove(fragment).commit()
                }
            }
            actionPerformed
        }
    }

    override fun subscribeToModel(model: TestScreen.TestModel) {}

    override fun onExternalStoragePermission(granted: Boolean) {
        super<UsingExternalStorage>.onExternalStoragePermission(granted)

        fragmentManager.fragments.filterIsInstance<UsingExternalStorage>().forEach {
            it.onExternalStoragePermission(granted)
        }
    }
}
