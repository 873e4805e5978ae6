/*
 * A FrameLayout that Epoxy binds as a menu section header. It inflates its layout into itself at
 * construction and shows the title it is given.
 */
package com.zensarix.ui.modelviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.zensarix.activities.databinding.MenuHeaderModelViewBinding

class MenuHeaderModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: MenuHeaderModelViewBinding =
        MenuHeaderModelViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    @ModelProp
    fun setTitle(text: CharSequence?) {
        binding.tvMenuHeader.text = text
        // The accessibility label adds " Header" after the title, so a null title gives "null
        // Header".
        binding.tvMenuHeader.contentDescription = "$text Header"
    }
}
