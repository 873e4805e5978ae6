package com.dorralio.nxtenterprise.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

/**
 * A method for getting drawables that is backwards compatible.
 * @param drawableId - The id that references the returned drawable
 */
fun Context.getDrawableCompat(@DrawableRes drawableId: Int): Drawable? {
    // Passing the context theme lets theme attributes in the drawable resolve, and the result can
    // still be null.
    return ResourcesCompat.getDrawable(
        this.resources,
        drawableId,
        this.theme
    )
}
