/*
 * Style-guide screen that inflates the buttons layout and, from onCreate until onDestroy, keeps
 * its own StyleFragmentCallback registered, non-recursively, on the parent fragment manager.
 */
package com.zensarix.ui.styleguide

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zensarix.activities.R
import com.zensarix.ui.styleguide.lifecycle_callbacks.StyleFragmentCallback

class StyleButtonsFragment : Fragment(R.layout.fragment_style_buttons) {
    private val styleFragmentCallback = StyleFragmentCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentManager.registerFragmentLifecycleCallbacks(styleFragmentCallback, false)
    }

    override fun onDestroy() {
        // Must be the same instance that onCreate registered, or the registration stays in place.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(styleFragmentCallback)
        super.onDestroy()
    }
}
