/*
 * Draws one tip type tile: a button with an icon loaded from a URL, plus a text label. The
 * generated Epoxy model sets these values through the prop setters. Construction injects the image
 * loader before any setter can run, because iconUrl needs it. The label also becomes the button's
 * content description, while this view and the name text get hideForAccessibility.
 */
package com.zensarix.nxttips.classictip.tipselect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.zensarix.nxttips.R
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.nxtenterprise.accessibility.hideForAccessibility
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout
import com.dorralio.nxtenterprise.customviews.setTint
import com.dorralio.nxtenterprise.lsstyles.mediumShadow
import com.dorralio.nxtenterprise.media.ImageLoaderConfig
import com.dorralio.nxtenterprise.media.LsRemoteImageLoader
import com.dorralio.nxtenterprise.utils.getThemeColor
import javax.inject.Inject

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class TipSelectItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewWithLayout(R.layout.tip_select_item_view, context, attrs, defStyleAttr) {
    private var _onClickCallback: View.OnClickListener? = null

    init {
        TipsComponent.instance.inject(this)

        // With clipping off, the button's shadow, shifted down by 28, can draw outside this view's
        // padding and bounds.
        clipToPadding = false
        clipChildren = false

        val tipTypeButton = findViewById<LsButton>(R.id.tip_type_button)
        tipTypeButton.state = LsButton.State.Enabled
        tipTypeButton.theme = LsButton.Theme.Basic
        tipTypeButton.shadow = context.mediumShadow.copy(shiftY = 28)
        hideForAccessibility()
        findViewById<View>(R.id.tip_type_name).hideForAccessibility()
    }

    @ModelProp
    fun onClick(onClick: View.OnClickListener?) {
        // The listener is kept in _onClickCallback and attached to the button, not to this tile.
        _onClickCallback = onClick
        findViewById<LsButton>(R.id.tip_type_button).setOnClickListener(_onClickCallback)
    }

    @ModelProp
    fun label(label: String) {
        findViewById<TextView>(R.id.tip_type_name).text = label
        findViewById<LsButton>(R.id.tip_type_button).contentDescription = label
    }

    @ModelProp
    fun tipConfigId(tipConfigId: String) {
        // The config id is used as this tile's transition name.
        transitionName = tipConfigId
    }

    @ModelProp
    fun iconUrl(iconUrl: String) {
        // Clears the icon tint while the image loads and applies the theme's primary200 tint once
        // loading succeeds; the other settings keep the default config.
        val imageLoaderConfig = ImageLoaderConfig.default.copy(
            onLoading = { findViewById<AppCompatImageView>(R.id.tip_type_icon).imageTintList = null },
            onSuccess = {
                findViewById<ImageView>(R.id.tip_type_icon).setTint(
                    findViewById<AppCompatImageView>(R.id.tip_type_icon).context.getThemeColor(R.attr.primary200)
                )
            }
        )
        imageLoader.loadImageFromUrl(findViewById<ImageView>(R.id.tip_type_icon), iconUrl, imageLoaderConfig)
    }

    /**
     * Filled by TipsComponent.inject in init; iconUrl reads it.
     */
    @Inject lateinit var imageLoader: LsRemoteImageLoader
}
