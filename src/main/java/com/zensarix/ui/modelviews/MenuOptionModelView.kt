/*
 * A FrameLayout that Epoxy binds as a tappable menu row. Its layout is inflated into the view at
 * construction. The title sets both the text and an accessibility label, and the click callback
 * goes on the row's root container.
 */
package com.zensarix.ui.modelviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.zensarix.activities.databinding.MenuOptionModelViewBinding

class MenuOptionModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: MenuOptionModelViewBinding =
        MenuOptionModelViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    @ModelProp
    fun setTitle(text: CharSequence?) {
        binding.tvMenuOption.text = text
        binding.tvMenuOption.contentDescription = "$text Button"
    }

    private var _onClickCallback: OnClickListener? = null

    @CallbackProp
    fun onClick(callback: OnClickListener?) {
        _onClickCallback = callback
        // Passing null removes the row's click listener. Epoxy sets callback props to null when it
        // unbinds the view.
        binding.clParent.setOnClickListener(_onClickCallback)
    }
}
