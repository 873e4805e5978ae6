/*
 * Holds the drawables and view callbacks for one remote image load; every callback defaults to a
 * no-op.
 */
package com.dorralio.nxtenterprise.media

import android.view.View
import androidx.annotation.DrawableRes
import com.dorralio.nxtenterprise.R

public data class ImageLoaderConfig(
    @DrawableRes val default: Int,
    @DrawableRes val placeholder: Int,
    val onLoading: (View) -> Unit = { },
    val onSuccess: (View) -> Unit = { },
    val onFailure: (View) -> Unit = { },
) {
    public companion object {
        /**
         * A shared config that uses the attachment placeholder both while loading and on failure.
         */
        public val default: ImageLoaderConfig = ImageLoaderConfig(
            R.drawable.attachment_placeholder,
            R.drawable.attachment_placeholder
        )
    }
}
