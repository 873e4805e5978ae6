/*
 * A full-screen loading overlay that inflates its layout into itself, then loads the background
 * image with Glide, sets the logo and starts the sphere animation as soon as it is constructed.
 */
package com.dorralio.nxtenterprise.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.databinding.FullscreenLoadingViewBinding

class FullscreenLoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the binding exists when init() runs, because property
     * initializers and init blocks run in source order.
     */
    val binding = FullscreenLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init()
    }

    fun init() {
        // Uses the application context, so the image request is not tied to the hosting activity's
        // lifecycle.
        Glide.with(context.applicationContext)
            .load(R.drawable.ic_fullscreen_loading)
            .into(binding.fullscreenLoadingBackground)

        binding.fullscreenLoadingLogo.setBackgroundResource(R.drawable.ic_zensarix_logo)
        val loadingSpheres = binding.loadingSpheres
        loadingSpheres.configureDefault()
        loadingSpheres.start()
    }
}
