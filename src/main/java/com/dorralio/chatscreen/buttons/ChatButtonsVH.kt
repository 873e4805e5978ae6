/*
 * Shows a chat message's choice buttons in a LinearLayout and, when an enabled button is tapped,
 * animates the others away before reporting the choice. display clears the layout and rebuilds it
 * from the ButtonsItem. If no button is marked wasClicked, each button's tap runs
 * animateButtonsOut, then that button's animateLabelIn, and then the listener. Once a clicked
 * button exists, only that button is rebuilt, with an empty action, and the row is shifted
 * sideways.
 */
package com.dorralio.chatscreen.buttons

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.dorralio.R
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.children
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.removeFromParent
import com.dorralio.nxtenterprise.utils.BaseHolder

class ChatButtonsVH(view: View) : BaseHolder<ButtonsItem>(view){



    override fun display(data: ButtonsItem, clickListener:(ButtonsItem) -> Unit ){
        // Holders are rebound, so the layout is cleared first; otherwise views from an earlier
        // bind would pile up.
        itemView.findViewById<LinearLayout>(R.id.chat_buttons_ll).removeAllViews()

        itemView.findViewById<LinearLayout>(R.id.chat_buttons_ll).orientation = data.orientation


        // find returns the first button with wasClicked, so if several are marked only that one is
        // shown.
        val alreadyClickedButton = data.buttons.find { buttonModel -> buttonModel.wasClicked }

        if(alreadyClickedButton == null){
            // Resets the shift that the else branch may have applied during an earlier bind of
            // this holder.
            itemView.translationX = 0f
            data.buttons.forEach { buttonModel ->
                val button = ChatButtonView(itemView.context).apply {
                    itemView.findViewById<LinearLayout>(R.id.chat_buttons_ll).addView(this)
                }
                button.display(data = buttonModel){
                    // A disabled button still receives the tap, but nothing happens.
                    if (buttonModel.enabled) {
                        animateButtonsOut(button){
                            button.animateLabelIn{
                                // Passes a copy with this button marked clicked instead of
                                // changing data; buttons are matched by ==, so any button equal to
                                // it is marked too.
                                clickListener(data.copy(buttons = data.buttons.map { if(it == buttonModel) it.copy(wasClicked = true) else it }))
                            }
                        }
                    }
                }
            }
        } else {
            // A choice was already made: show only the clicked button, without a click action
            itemView.translationX = itemView.resources.getDimension(R.dimen.selected_item_right_margin_correction)
            ChatButtonView(itemView.context).apply {
                itemView.findViewById<LinearLayout>(R.id.chat_buttons_ll).addView(this)
            }.display(data = alreadyClickedButton){}
        }
    }

    /**
     * Every button slides 60dp down and fades out. `after` runs inside the retained child's end
     * action, so it runs once.
     */
    fun animateButtonsOut(viewToRetain: ChatButtonView, after: () -> Unit ){
        itemView.findViewById<ViewGroup>(R.id.chat_buttons_ll).children.forEach { child ->
            child.findViewById<LsButton>(R.id.button).animate()
                .translationY(60.dpToPx().toFloat())
                .alpha(0f)
                .setDuration(ANIMATE_BUTTONS_OUT_DURATION)
                .withEndAction{
                    // Restores the button's offset, opacity and margin so the retained child is
                    // back at rest before its button is hidden.
                    child.findViewById<LsButton>(R.id.button).translationY = 0f
                    child.findViewById<LsButton>(R.id.button).alpha = 1f
                    child.findViewById<LsButton>(R.id.button).updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = 0 }

                    if(child != viewToRetain) {
                        child.removeFromParent()
                    } else {
                        child.findViewById<View>(R.id.button).hide()
                    }

                    // Only the retained child calls after, so the label animation and listener
                    // start once, after the shared duration.
                    if(child == viewToRetain) after()

                }.start()

        }
    }

    companion object{
        /**
         * 500 ms, used by every button's slide-out.
         */
        const val ANIMATE_BUTTONS_OUT_DURATION : Long = 500
    }
}
