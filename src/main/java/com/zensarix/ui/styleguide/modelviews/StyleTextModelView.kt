/*
 * A full-width text row for Epoxy lists, inflated from model_view_text. Its props set the inner
 * TextView's text, transition name, click handler and text appearance.
 */
package com.zensarix.ui.styleguide.modelviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.zensarix.activities.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class StyleTextModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.model_view_text, this)
    }


    private var _onClickCallback: OnClickListener? = null
    /**
     * Epoxy sets callback props to null when the view is recycled, which clears this listener. The
     * listener sits on the TextView, not on the surrounding frame.
     */
    @CallbackProp
    fun onClick(callback: OnClickListener?) {
        _onClickCallback = callback
        findViewById<TextView>(R.id.tv_item_text).setOnClickListener(_onClickCallback)
    }


    @TextProp
    fun setText(text: CharSequence?) {
        with(findViewById<TextView>(R.id.tv_item_text)) {
            // The text doubles as the transition name; a null text gives the name "null".
            transitionName = text.toString()
            setText(text)
        }
    }

    /**
     * DoNotHash keeps this prop out of model diffing, so changing only the style does not rebind.
     * The H1 default applies when a model leaves the prop unset, as home rows do.
     */
    @JvmOverloads
    @ModelProp(ModelProp.Option.DoNotHash)
    fun setTextAppearance(@StyleRes styleId: Int = com.dorralio.R.style.TextAppearance_LS_H1) {
        with(findViewById<TextView>(R.id.tv_item_text)) {
            TextViewCompat.setTextAppearance(this, styleId)
        }
    }


}
