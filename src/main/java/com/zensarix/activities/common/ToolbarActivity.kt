/*
 * Provides a base activity whose screens share one toolbar. onCreate inflates the layout named by
 * layoutId, installs its Toolbar as the support action bar, and keeps a separate TextView that the
 * helpers write to instead of the action bar's own title. updateToolbar applies the stored Theme
 * to the bar background, the title colour, the up arrow and the status bar. Every title helper
 * needs onCreate to have run first, because the title view is lateinit.
 */
package com.zensarix.activities.common

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.fullstory.instrumentation.InstrumentInjector
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.common.Theme
import com.dorralio.livesafesdk.utils.Prefs
import com.zensarix.activities.R

open class ToolbarActivity(
) : ZensaRixActivity() {
    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var tvToolbarTitle: TextView
    /**
     * Null until onCreate runs, or if the layout has no view with this id.
     */
    @JvmField var toolbar: Toolbar? = null

    override fun onCreate(arg0: Bundle?) {
        super.onCreate(arg0)
        // Subclasses change the layout through layoutId. Their layout must still contain both the
        // toolbar id and the tv_toolbar_title id, or the title lookup below fails.
        setContentView(layoutId)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up arrow triggers normal back navigation. The call then still falls through to
        // super, whose return value is what the caller receives.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Subclasses override this to supply their own layout; it is read once in each onCreate.
     */
    protected open val layoutId: Int
        get() = R.layout.activity_toolbar

    fun showToolbar() {
        var actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) actionBar.show()
    }

    /**
     * Clears the action bar's built-in title so that only the custom TextView shows text. The
     * content description is the title with "Header" appended, so "Settings" becomes
     * "SettingsHeader". Nothing changes when there is no support action bar.
     */
    fun setToolbarTitle(title: String) {
        if (getSupportActionBar() != null) {
            val contentDescription = title + "Header"
            val actionBar: ActionBar? = getSupportActionBar()
            if (actionBar != null) actionBar.setTitle("")
            tvToolbarTitle.setText(title)
            tvToolbarTitle.setContentDescription(contentDescription)
        }
    }

    fun hideToolBar() {
        val actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) actionBar.hide()
    }

    /**
     * Turns the up arrow on or off and labels it with the back string for accessibility services.
     */
    fun setHomeAsEnabled(enabled: Boolean) {
        val actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) {
            actionBar
                .setDisplayHomeAsUpEnabled(enabled)
            actionBar
                .setDisplayShowHomeEnabled(enabled)
            actionBar
                .setHomeActionContentDescription(getResources().getString(R.string.back))
        }
    }

    fun setHomeUpIndicator(id: Int) {
        val actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(id)
        }
    }

    /**
     * Takes the title from the theme. When the theme title is null or empty, it falls back to the
     * organisation name from the SDK, and then to the app name.
     */
    fun updateToolbar() {
        val theme: Theme = Prefs.with(this).readTheme()
        val actionBar: ActionBar? = getSupportActionBar()
        if (actionBar != null) {
            var title = theme.title
            if (TextUtils.isEmpty(title)) {
                val organization = ZensaRixSDK.getInstance()
                    .getOrganization()
                if (organization == null) {
                    title = getString(R.string.app_name)
                } else {
                    title = ZensaRixSDK.getInstance().getOrganization().name
                }
            }
            tvToolbarTitle.setText(title)
            val actionBar1: ActionBar? = getSupportActionBar()
            if (actionBar1 != null) {
                actionBar1.setTitle("")
            }
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ColorDrawable(theme.primaryColor))
            // Reads back the text just set, so the colour span covers the whole chosen title; a
            // null text becomes an empty span.
            var str: CharSequence? = tvToolbarTitle.getText()
            if (str == null) {
                str = ""
            }
            val spannableString = SpannableString(str!!)
            val secondaryColor: Int = theme.secondaryColor
            spannableString.setSpan(
                ForegroundColorSpan(secondaryColor),
                0,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvToolbarTitle.setText(spannableString)
            // A title set later (setToolbarTitle) keeps the colour too.
            tvToolbarTitle.setTextColor(secondaryColor)
            // Tints the back arrow with the secondary colour; SRC_ATOP keeps the arrow's shape and
            // replaces its colour.
            val upArrow: Drawable = InstrumentInjector.Resources_getDrawable(getResources(), R.drawable.ls_ic_arrow_back)
            upArrow.setColorFilter(theme.secondaryColor, PorterDuff.Mode.SRC_ATOP)
            actionBar.setHomeAsUpIndicator(upArrow)
            val window: Window? = getWindow()

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Gives the status bar a darker shade of the primary colour. The check compares
            // against the undarkened value, so the colour is set again on each call unless the bar
            // already equals the primary colour.
            if (window.getStatusBarColor() != theme.primaryColor) {
                // finally change the color
                window.setStatusBarColor(darken(theme.primaryColor))
            }
        }
    }

    /**
     * Scales the HSV value by 0.8 and keeps hue and saturation, so a value of 1.0 becomes 0.8. The
     * result is always opaque, because HSVToColor uses full alpha.
     */
    private fun darken(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = hsv[2] * 0.8f
        return Color.HSVToColor(hsv)
    }
}
