/*
 * A toolbar view that inflates its layout into itself and styles the title, background and left
 * back arrow for a light or dark theme. Construction and each setTheme call run the same styling
 * steps against the current theme field. Clicks on the two side icons go to the callbacks
 * registered last.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.databinding.LsToolbarBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles

/**
 * This acts as both a container and a click listener for the buttons
 * on the right and left side of the Toolbar
 */
class LsToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the toolbar's layout becomes this view's child and all
     * styling goes through these bound views.
     */
    val binding =
        LsToolbarBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    /**
     * A copy, since setBackgroundColor recolours a ColorDrawable background in place.
     */
    private val defaultBackground = binding.toolbarBackground.background?.constantState?.newDrawable()

    /**
     * Starts as DARK, so a newly built toolbar gets white title text and the layout's own
     * background until setTheme is called.
     */
    private var theme: LsToolbarTheme = LsToolbarTheme.DARK

    init {
        init()
    }

    fun init() {
        setupTitleText()
        setToolbarBackgroundColor()
        displayImages()
    }

    /**
     * Each call replaces the icon's previous listener, and the clicked view is passed straight
     * through to the callback.
     */
    fun setLeftOnClickListener(listener: ((View) -> Unit)) {
        binding.iconLeft.setOnClickListener {
            listener(it)
        }
    }

    fun setRightOnClickListener(listener: ((View) -> Unit)) {
        binding.iconRight.setOnClickListener {
            listener(it)
        }
    }

    private var leftDrawable: Int? = null

    /**
     * Only a back arrow recorded by setImageLeftToBack is redrawn here, so its colour follows the
     * current theme.
     */
    private fun displayImages() {
        leftDrawable?.run { setImageLeftToBack() }
        rightDrawable?.run { setImageRight(this) }
    }

    /**
     * Only LIGHT sets a background here. DARK restores the layout's original background.
     */
    private fun setToolbarBackgroundColor() {
        if (theme is LsToolbarTheme.LIGHT) {
            binding.toolbarBackground.setBackgroundColor(LsStyles.colors.lightBackground)
        } else {
            binding.toolbarBackground.background = defaultBackground
        }
    }

    fun setTheme(lsToolbarTheme: LsToolbarTheme) {
        this.theme = lsToolbarTheme
        init()
    }

    private fun setupTitleText() {
        when (theme) {
            LsToolbarTheme.LIGHT -> {
                binding.toolbarText.setTextColor(LsStyles.textStyles.textDarkGrey)
            }
            LsToolbarTheme.DARK -> {
                binding.toolbarText.setTextColor(LsStyles.textStyles.whiteTextColor)
            }
        }
        // The size is given in scaled pixels, so it follows the user's font scale.
        binding.toolbarText.setTextSize(TypedValue.COMPLEX_UNIT_SP, LsStyles.textStyles.textSize)
    }

    /**
     * This leaves leftDrawable unchanged, so if setImageLeftToBack ran earlier, the next setTheme
     * puts the back arrow over this image again.
     */
    fun setImageLeft(image: Int) {
        binding.iconLeft.setImageResource(image)
    }

    fun setTitleText(text: String) {
        binding.toolbarText.text = text
    }

    private var rightDrawable: Int? = null

    fun setImageRight(image: Int) {
        binding.iconRight.setImageResource(image)
    }

    fun setImageLeftToBack() {
        var backArrow: Int

        if (theme is LsToolbarTheme.DARK) {
            backArrow = R.drawable.white_back_arrow
        } else {
            backArrow = R.drawable.black_back_arrow
        }

        binding.iconLeft.setImageResource(backArrow)
        leftDrawable = backArrow
    }
}
