/*
 * A FrameLayout that inflates an options menu layout: a title above a RecyclerView of buttons. The
 * button list and the click listener are kept as fields, and each of their setters rebuilds the
 * adapter from both, so the setters can be called in either order. The title text, its spoken
 * description and its style are set on their own.
 */
package com.dorralio.nxtenterprise.customviews.optionsmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorralio.nxtenterprise.databinding.LsOptionsMenuViewBinding
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle

/**
 * The card of an options menu: a title above a list of buttons.
 */
class OptionsMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated layout is added to this view during construction.
     */
    private val binding = LsOptionsMenuViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * setButtons copies the caller's list, so later changes to that list do not reach the adapter.
     */
    private var buttons: MutableList<OptionsMenuButtonModel> = mutableListOf()
    private var clickListener: (buttonModel: OptionsMenuButtonModel) -> Unit = {}

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // An adapter is set right away, with no buttons and a no-op listener, so the list has an
        // adapter before either setter is called.
        updateAdapter()
    }

    private fun updateAdapter() {
        // Each change replaces the adapter with a new one built from the current buttons and
        // listener.
        binding.recyclerView.adapter = OptionsMenuAdapter(buttons, clickListener)
    }

    fun setButtons(buttons: List<OptionsMenuButtonModel>) {
        this.buttons = buttons.toMutableList()
        updateAdapter()
    }

    fun setClickListener(listener: (buttonModel: OptionsMenuButtonModel) -> Unit) {
        clickListener = listener
        updateAdapter()
    }

    /**
     * [overrideContentDescription], when given, is read out instead of the title text.
     */
    fun setTitle(@StringRes title: Int, @StringRes overrideContentDescription: Int?) {
        binding.optionsMenuTitle.setText(title)
        // A null override clears any earlier description, so the title text is read out again.
        binding.optionsMenuTitle.contentDescription = overrideContentDescription?.let { context.getString(it) }
    }

    fun configureTitleStyle(style: TextStyleSpec) {
        binding.optionsMenuTitle.applyStyle(style)
    }
}
