/*
 * Style-guide screen that inflates the toggles layout and keeps its own StyleFragmentCallback
 * registered on the parent fragment manager from onCreate until onDestroy.
 */
package com.zensarix.ui.styleguide

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zensarix.activities.R
import com.zensarix.ui.styleguide.lifecycle_callbacks.StyleFragmentCallback

class StyleTogglesFragment : Fragment(R.layout.fragment_style_toggles) {
    private val styleCallback = StyleFragmentCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // false: only fragments the parent manager holds directly report to the callback, not
        // their children.
        parentFragmentManager.registerFragmentLifecycleCallbacks(styleCallback, false)
    }

    override fun onDestroy() {
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(styleCallback)
        super.onDestroy()
    }
}
