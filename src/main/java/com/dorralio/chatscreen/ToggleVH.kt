/*
 * Binds a ToggleItem to a row holding an LsToggle switch and a text label. The switch starts from
 * the item's toggleIsOn. Its accessibility description comes from running actionFromToggled on
 * that state and mapping a resulting SetAnonymity action to an anonymous or not-anonymous string.
 * When the user toggles, the switch is redrawn and the click listener called only if the item has
 * an action, and the description is refreshed in either case. The label is styled and hidden from
 * accessibility so the switch carries the spoken text.
 */
package com.dorralio.chatscreen

import android.view.View
import android.widget.TextView
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle
import com.dorralio.nxtenterprise.customviews.setContentDescriptionAndAction
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.getThemeColor

class ToggleVH(itemView: View, activityWrapper: LsActivityWrapper<*>) :
    BaseHolder<ToggleItem>(itemView) {

    override fun display(data: ToggleItem, clickListener: (ToggleItem) -> Unit) {
        itemView.findViewById<LsToggle>(R.id.toggle).apply {
            setAttributes(
                null,
                context.getThemeColor(R.attr.primary200)
            )
            setState(if (data.toggleIsOn) LsToggle.State.On else LsToggle.State.Off)
            this.setToggleContentDescription(data)
            // Without an action, the switch is not set to newValue here. The description below is
            // rebuilt from data.toggleIsOn after clickListener returns, so it follows any state
            // change that listener makes.
            onToggled = { newValue ->
                if (data.actionFromToggled != null) {
                    setState(if (newValue) LsToggle.State.On else LsToggle.State.Off)
                    clickListener(data)
                }
                setToggleContentDescription(data)
            }
        }
        itemView.findViewById<TextView>(R.id.toggle_text).apply {
            text = data.toggleText
            applyStyle(
                TextStyleSpec(
                    LsStyles.colors.chatToggleTextColor,
                    LsStyles.textStyles.avenirHeavy(this.context),
                    12f
                )
            )
            applyAccessibilityData(ViewAccessibilityData.invisible)

        }
    }

    companion object {
        /**
         * Maps an action to a string resource. For example, SetAnonymity(anonymous = true) gives
         * R.string.acc_anonymous. Any other action, or null, gives null, and then no description
         * is set.
         */
        private fun getToggleContentDesc(it: UserChatAction?) = when (it) {
            is UserChatAction.SetAnonymity -> {
                if (it.anonymous) R.string.acc_anonymous else R.string.acc_not_anonymous
            }
            else -> {
                null
            }
        }
    }

    /**
     * actionFromToggled is invoked with the current state only to read which action it would
     * produce; the result just picks the description text and is not passed to the chat manager
     * here.
     */
    private fun View.setToggleContentDescription(data: ToggleItem) {
        data.actionFromToggled?.invoke(data.toggleIsOn)?.let {
            getToggleContentDesc(it)?.let { accContentDsc ->
                setContentDescriptionAndAction(
                    context.getString(accContentDsc),
                    context.getString(R.string.acc_toggle)
                )
            }
        }
    }

}
