/*
 * Shows a list of text styles over a bottom sheet that holds an example text; choosing a style
 * restyles the example and opens the sheet. The sheet is hidden on every onStart, and each pick
 * hides it first, waiting for the hide when the sheet was open. A StyleFragmentCallback stays
 * registered with the parent fragment manager from onCreate to onDestroy.
 */
package com.zensarix.ui.styleguide.typography

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zensarix.activities.R
import com.zensarix.ui.styleguide.lifecycle_callbacks.StyleFragmentCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StyleTypographyFragment : Fragment(R.layout.fragment_style_recycler_view_bottom_sheet) {


    private val controller = StyleTypographyController()
    private val styleCallback = StyleFragmentCallback()


    /**
     * The current view's sheet, set in onViewCreated (again for a view rebuilt from the back stack);
     * first read in onStart.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<View>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // false: callbacks cover fragments of this manager only, not those in child managers.
        parentFragmentManager.registerFragmentLifecycleCallbacks(
            styleCallback,
            false
        )
    }

    override fun onDestroy() {
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(styleCallback)
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheet = BottomSheetBehavior.from(view.findViewById<View>(R.id.bottom_sheet))

        setupController()

    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen.
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }


    private fun setupController() {
        view?.findViewById<EpoxyRecyclerView>(R.id.rv_list)?.also { it.setController(controller) }
        controller.onTextClicked = ::onTextAppearanceClicked
        controller.setData(StyleTextAppearance.values().toList())
    }


    private fun onTextAppearanceClicked(textAppearance: StyleTextAppearance) {
        // Only STATE_EXPANDED counts, so a collapsed or settling sheet skips the delay.
        val wasShown = bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        lifecycleScope.launch {
            // Gives the hide 250 ms to play before the text changes. For example, picking H2 while
            // the sheet is open hides it, waits, restyles and expands; starting from hidden, it
            // restyles and expands at once.
            if (wasShown) delay(250)
            view?.findViewById<TextView>(R.id.tv_example)?.apply {
                TextViewCompat.setTextAppearance(this, textAppearance.styleId)
            }
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
