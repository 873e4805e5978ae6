package com.dorralio.nxtenterprise.customviews.baseui

import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import com.zensarix.reactive.getStartAndEndIndicesOfSubstring
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import java.util.Locale

/**
 * Sets View's background to gradient created with a linear transition from startColor to endColor.
 * The transition is from the top-left corner to the bottom-right corner.
 */
fun View.setBackgroundToGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int
) {
    // The drawable is applied on the next pre-draw by the overload below.
    setBackgroundToGradient(GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(
                    startColor,
                    endColor
            )
    ))
}

/**
 * Sets View's background to a single solid color.
 */
fun View.setBackgroundToSolid(
    @ColorInt color: Int
) {
    // Using the same colour at both ends gives a flat fill. It is still a GradientDrawable, so a
    // CardView's corner radius applies.
    setBackgroundToGradient(color, color)
}

/**
 * Alters the current background to have color matching the "color" parameter.
 * [gradientDrawable] is not used.
 */
fun View.setXmlDrawableBackground(
        @ColorInt color: Int,
        gradientDrawable: GradientDrawable? = null
) {
    when (val currentBackground = background) {
        is ShapeDrawable -> (currentBackground.mutate() as ShapeDrawable).paint.color = color
        is GradientDrawable -> (currentBackground.mutate() as GradientDrawable).setColor(color)
        is ColorDrawable -> (currentBackground.mutate() as ColorDrawable).color = color
    }
}

/**
 * If [text] is blank or null, the [TextView] is hidden, but if not, it's just set to text
 */
fun TextView.displayTextOrHide(text: String?) {
    if (text.isNullOrBlank()) {
        visibility = View.GONE
        // The text is cleared too, so a hidden view keeps no stale value.
        this.text = ""
    } else {
        visibility = View.VISIBLE
        this.text = text
    }
}

fun TextView.highlightKeywordInText(keywordLowerCase: String) {
    // Matching runs on a lowercased copy, so the keyword must already be lowercase. The indices
    // found are then applied to the original text.
    val originalNoteLowerCase = text.toString().lowercase(Locale.getDefault())
    val originalNoteStartAndEndIndices = originalNoteLowerCase.getStartAndEndIndicesOfSubstring(keywordLowerCase)
    // The spannable is built from the plain string, so any spans already on the text are dropped.
    val note = SpannableString(text.toString())
    originalNoteStartAndEndIndices.forEach {
        note.setSpan(
            BackgroundColorSpan(LsStyles.colors.chatBannerBackground),
            it.first,
            it.second,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = note
}

inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, `default`: T): T {

    // -1 marks an absent attribute. Otherwise the value is the ordinal, so 2 selects the third
    // constant.
    val value = getInt(index, -1)

    return if (value >= 0) enumValues<T>()[value] else `default`
}

/**
 * Sets [gradient] as the background right before the next draw, using a [CardView]'s
 * corner radius when the view is one.
 */
fun View.setBackgroundToGradient(
    gradient: GradientDrawable
) {
    val vto = viewTreeObserver
    val viewListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The radius is read at pre-draw so it reflects the CardView's current value.
            gradient.cornerRadius = if (this@setBackgroundToGradient is CardView) {
                this@setBackgroundToGradient.radius
            } else {
                0f
            }

            background = gradient

            // The observer captured earlier can die when the view's window changes. In that case
            // the listener is removed from the current observer.
            if (vto.isAlive) {
                vto.removeOnPreDrawListener(this)
            } else {
                viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Returning true lets this draw pass proceed.
            return true
        }
    }

    vto.addOnPreDrawListener(viewListener)
}
