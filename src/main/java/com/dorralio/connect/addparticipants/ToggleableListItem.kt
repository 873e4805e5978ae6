/*
 * Shows a text row with a selection toggle made of two views: an empty-circle icon for the
 * unselected state, and a shadowed circular view with a check icon for the selected state. Init
 * inflates the layout into this view and sets the icons, background and shadow once. After that,
 * only the itemSelected setter switches which toggle view is shown. The row's text is read and
 * written through a delegate bound to its text view.
 */
package com.dorralio.connect.addparticipants

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.zensarix.delegates.textView
import com.dorralio.connect.R
import com.dorralio.nxtenterprise.customviews.circular
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.smallShadow
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient
import com.dorralio.nxtenterprise.utils.getThemeColor

class ToggleableListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.toggleable_list_item, this, true)
        /* put (find) UI element initialization in this init clause. */

        findViewById<AppCompatImageView>(R.id.not_selected_toggle).apply {
            setImageResource(R.drawable.ic_empty_circle)
        }

        // The selected circle's colour comes from the context's primary200 theme attribute, not
        // from the session theme.
        findViewById<RoundedView>(R.id.selected_toggle).apply {
            background = (
                context.getThemeColor(R.attr.primary200).constantGradient().circular()
            )
            applyShadow(context.smallShadow)
        }

        findViewById<AppCompatImageView>(R.id.selected_toggle_icon).apply {
            setImageResource(R.drawable.ic_check_white_12dp)
        }
    }

    private val theme: LsTheme
        get() = AppSession.appDependencies.currentTheme

    // sets the state for the toggle icon. Show the selected toggle if selected, show ic_empty_circle if not selected
    var itemSelected = false
        set(selected) {
            // The initial false value is assigned without running this setter. Until itemSelected
            // is first set, toggle visibility is whatever the layout declares.
            field = selected
            showToggle(selected)
        }

    /**
     * Reads and writes go through the textView delegate, which receives a lambda that finds the
     * row's text view.
     */
    var text: String by textView { findViewById(R.id.toggleable_list_item_text) }

    /**
     * The two calls get opposite flags, so for either state exactly one of the two toggle views is
     * passed true.
     */
    private fun showToggle(selected: Boolean) {
        findViewById<View>(R.id.not_selected_toggle).showOrHide(!selected)
        findViewById<View>(R.id.selected_toggle).showOrHide(selected)
    }
}
