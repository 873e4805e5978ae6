package com.dorralio.nxtenterprise.customviews.baseui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar
import com.zensarix.reactive.ellipsize
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.accessibility.hideForAccessibility
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.children
import com.dorralio.nxtenterprise.customviews.getDescendants
import com.dorralio.nxtenterprise.customviews.getTextWidth
import com.dorralio.nxtenterprise.customviews.setTint
import com.dorralio.nxtenterprise.utils.getThemeColor

/**
 *  An extended [MaterialToolbar] that:
 *  - allows for a navigation icon, which can either be using styled icons provided through methods
 *  [useBackNavigation] and [useCloseNavigation] or through other custom icons
 *  - allows for a menu item 'Proceed' button on the right, which can be styled with this class or
 *  set to any custom item
 *  - allows for a centered, smaller-scale title text view when a title is set
 */
class Ls8Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialToolbar(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Maximum length of [Ls8Toolbar] title before ellipsizing
         */
        private const val LS8_TOOLBAR_TITLE_MAX_LENGTH: Int = 25
    }

    /** Controls the click listener of the 'Proceed' button */
    public var onProceedClicked: () -> Unit = {}

    /** Controls the click listener of the navigation icon */
    public var onNavigationIconClicked: () -> Unit = {}

    /** Boolean flag that indicates if the 'Proceed' text button is clickable */
    private var proceedEnabled: Boolean = false

    init {
        // Gives the toolbar a minimum height of 48dp.
        minimumHeight = 48.dpToPx()
        setBackgroundColor(context.getThemeColor(R.attr.background50))
        hideForAccessibility()
    }

    public fun setProceedEnabled(enabled: Boolean) {
        proceedEnabled = enabled

        // With no menu inflated yet, only the flag is stored; setProceedText applies it once the
        // button exists.
        getProceedButton()?.let { proceedButton ->
            proceedButton.setTextColor(
                proceedButton.context.getThemeColor(if (enabled) {
                        R.attr.primary200
                    } else {
                        R.attr.onBackground600
                    })
            )

            // The color alone only shows the state; disabling also stops the button from taking
            // clicks.
            proceedButton.isEnabled = enabled
        }
    }

    public fun setProceedText(@StringRes proceedText: Int) {
        // The menu is inflated only once, so repeated calls restyle the existing item instead of
        // adding another.
        if (getProceedButton() == null) {
            inflateMenu(R.menu.ls8_toolbar_menu)
        }

        getProceedButton()?.let { proceedButton ->
            proceedButton.setText(proceedText)
            proceedButton.setTextAppearance(R.style.TextAppearance_LS_Body1_Strong)
            proceedButton.isAllCaps = false
            proceedButton.setOnClickListener {
                onProceedClicked()
            }
        }

        // Restyle to only apply changes from this method
        // Accounts for setProceedEnabled(false) called before setProceedText() on first creation
        setProceedEnabled(proceedEnabled)

        // The toolbar's own content description takes the proceed label.
        contentDescription = context.getString(proceedText)
    }

    public fun setNavigationIconRes(@DrawableRes icon: Int) {
        navigationIcon = ContextCompat.getDrawable(context, icon)
    }

    override fun setNavigationIcon(icon: Drawable?) {
        super.setNavigationIcon(icon)

        // The navigation button is created by super.setNavigationIcon, so this lookup must come
        // after that call.
        getNavigationIconImageView()?.let {
            it.setTint(it.context.getThemeColor(R.attr.onBackground900))
            it.setOnClickListener { onNavigationIconClicked() }
            // Vertically center the icon within the toolbar
            val params = it.layoutParams as Toolbar.LayoutParams
            params.gravity = Gravity.CENTER_VERTICAL
            it.layoutParams = params
        }
    }

    /**
     * Method that sets navigation to go back to parent activity
     */
    public fun useBackNavigation() {
        setNavigationIconRes(R.drawable.black_back_arrow)
        setNavigationContentDescription(R.string.acc_back)
    }

    /**
     * Method that sets navigation to close current activity
     */
    public fun useCloseNavigation() {
        setNavigationIconRes(R.drawable.ls_ic_close_24dp)
        setNavigationContentDescription(R.string.acc_close)
    }

    private fun getNavigationIconImageView(): ImageView? {
        // The first AppCompatImageButton among direct children is taken to be the navigation
        // button.
        return this.children.filterIsInstance<AppCompatImageButton>().firstOrNull()
    }

    public fun getProceedButton(): TextView? {
        return getDescendants()
            .filterIsInstance<ActionMenuItemView>()
            .firstOrNull()
    }

    /**
     * Gets the [TextView] used as the [Ls8Toolbar]'s title
     *
     * @return the title [TextView] or null if a title isn't set, possibly due to the title exceeding
     * the toolbar length and being truncated
     */
    public fun getTitleTextView(): TextView? {
        // ActionMenuItemView is also an AppCompatTextView, so menu item views are skipped when
        // searching for the title.
        return getDescendants()
            .filterIsInstance<AppCompatTextView>()
            .firstOrNull { it !is ActionMenuItemView }
            ?.takeIf { it != getProceedButton() }
    }

    /**
     * Overriding setTitle in order to setup the title [TextView] to launch on a post runnable
     * Added feature of ellipsizing titles that go beyond a certain character limit
     * Other Title TextView corrections are utilized in [getTitleTextView]
     */
    override fun setTitle(title: CharSequence?) {
        // A null title stays null; longer titles are cut to LS8_TOOLBAR_TITLE_MAX_LENGTH before
        // super sees them.
        val ellipsizeTitle = title?.run { ellipsize(LS8_TOOLBAR_TITLE_MAX_LENGTH) }
        super.setTitle(ellipsizeTitle)

        getTitleTextView()?.let {
            it.setTextAppearance(R.style.TextAppearance_LS_Body1_Strong)
            it.setTextColor(it.context.getThemeColor(R.attr.onSurface900))
            it.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            // Centering waits for a posted runnable because the measured text width is only
            // reliable after layout.
            it.post { centerTitleTextView() }
        }
    }

    /** Must be called after onLayout due to screen-density-specific width */
    private fun centerTitleTextView() {
        getTitleTextView()?.let {
            val titleWidth = it.getTextWidth()
            // The title is centered against the screen width, not the toolbar width: with
            // screenWidth 1080 and titleWidth 300, left becomes 390 and right 690.
            it.left = (LsViewUtils.screenWidth - titleWidth) / 2
            it.right = (LsViewUtils.screenWidth + titleWidth) / 2
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // super.onLayout places the title at the start again, so it is re-centered after every
        // layout pass.
        centerTitleTextView()
    }
}
