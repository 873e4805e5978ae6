/*
 * Frame layout overlay that inflates its binding into itself, loads a blurred drawable into the
 * background image through Glide, and passes taps on the turn-on-location button to the overlay's
 * own click listener.
 */
package com.dorralio.nxtenterprise.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.databinding.MapDisabledOverlayLargeBinding

class MapDisabledOverlayLarge : FrameLayout {
    var binding: MapDisabledOverlayLargeBinding? = null

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, so the view can also
     * be inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = MapDisabledOverlayLargeBinding.inflate(LayoutInflater.from(context), this, true)
        Glide.with(context).load(R.drawable.map_overlay_blur).into(binding?.mapDisabledOverlayBackground as ImageView)
        binding?.apply {
            turnOnLocationButton?.setThemeAndStateEnabled()
            turnOnLocationButton?.text = context.getString(R.string.turn_on_location_ls8)
            // callOnClick runs the listener set on this overlay, so a button tap reaches whoever
            // registered on the overlay.
            turnOnLocationButton?.setOnClickListener { callOnClick() }

        }
    }
}
