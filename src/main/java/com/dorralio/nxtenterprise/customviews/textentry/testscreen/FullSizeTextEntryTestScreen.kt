/*
 * Test screen that hosts a full-size text entry fragment. When the screen is entered, it links the
 * first FullSizeTextEntryFragment in the activity to the layout's send_text view and to a callback
 * that recolors that view. It also installs a back handler that lets the first TextEntryFragment
 * consume back before the screen's fragments are cleared. A storage permission result goes first
 * to the interface default, then to each fragment that also implements UsingExternalStorage.
 */
package com.dorralio.nxtenterprise.customviews.textentry.testscreen

import android.widget.TextView
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.textentry.FullSizeTextEntryFragment
import com.dorralio.nxtenterprise.customviews.textentry.TextEntryFragment
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.media.UsingExternalStorage
import com.dorralio.nxtenterprise.test.TestScreen
import com.dorralio.nxtenterprise.test.TestVM
import com.dorralio.nxtenterprise.utils.getThemeColor

class FullSizeTextEntryTestScreen : Screen<TestScreen.Action, TestScreen.TestModel>(
    vm = TestVM(TestScreen.TestModel()),
    url = FullSizeTextEntryTestRoute.url
), UsingExternalStorage {
    override val layout: Int
        get() = R.layout.full_size_text_entry_test

    override fun enterScreen() {
        super.enterScreen()
        // Only the first matching fragment is linked; if there is none, nothing is linked and the
        // send button is left alone.
        activity.supportFragmentManager.fragments.filterIsInstance<FullSizeTextEntryFragment>().firstOrNull()?.let {
            it.sendButton = root?.findViewById(R.id.send_text)
            // An enabled button paints send_text with the theme's primary200 color, a disabled one
            // with onSurface600.
            it.setSendButtonEnabledCallback = { enabled ->
                root?.findViewById<TextView>(R.id.send_text)?.setTextColor(activity.getThemeColor(if (enabled) R.attr.primary200 else R.attr.onSurface600))
            }
        }
        activityWrapper.overrideOnBackPressed = {
            var actionPerformed = false
            activity.supportFragmentManager.fragments.filterIsInstance<TextEntryFragment>().firstOrNull()?.let {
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
