/*
 * Hosts the full-size text entry layout and serves as its own TextEntryViewProvider, so the
 * inherited text entry members get their views from this fragment's inflated layout. Once the view
 * exists, it subscribes to charCounterMax in the view model and attaches a character counter to
 * the edit text. Requests to enable the send button go to a callback that the host assigns.
 */
package com.dorralio.nxtenterprise.customviews.textentry

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText
import com.dorralio.nxtenterprise.utils.uniqueOnlyRandom

class FullSizeTextEntryFragment: TextEntryFragment(R.layout.full_size_text_entry), TextEntryViewProvider {
    /**
     * Each read looks the view up again in the inflated layout, and the !! throws if read before
     * the view is created or after it is destroyed.
     */
    override val editText: LsEditText
        get() = view?.findViewById<LsEditText>(R.id.edit_text)!!
    override val attachmentRecycler: RecyclerView
        get() = view?.findViewById<RecyclerView>(R.id.attachment_recycler)!!
    override val focusHolder: View
        get() = view?.findViewById<FrameLayout>(R.id.focus_holder)!!
    override val viewProvider: TextEntryViewProvider = this

    override val attachmentOuterCircleColorAttr: Int = R.attr.surface0

    override var sendButton: View? = null

    private val vm: TextEntryViewModel by fragmentViewModel()

    /**
     * Defaults to a no-op, so send button state changes are ignored until a host assigns a
     * callback.
     */
    var setSendButtonEnabledCallback: ((Boolean) -> Unit) = {}

    override fun setSendButtonEnabled(enabled: Boolean) {
        setSendButtonEnabledCallback(enabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null maximum leaves any existing counter in place; only a non-null value reaches
        // setCharCounter.
        vm.selectSubscribe(subscriptionLifecycleOwner, TextEntryState::charCounterMax, uniqueOnlyRandom()) { charCounterMax ->
            charCounterMax?.let { setCharCounter(it) }
        }
    }

    private fun setCharCounter(maxLength: Int) {
        editText.setCharacterCounter(view?.findViewById<TextView>(R.id.char_counter), maxLength)
    }
}
