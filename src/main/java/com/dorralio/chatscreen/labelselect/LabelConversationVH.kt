/*
 * Binds a MultiSelectItem into a two-row label picker with a done button, and once the item is
 * submitted it swaps them for a list of the chosen labels. Every state change goes out through
 * clickListener. A label toggle sends the same item with its diffIgnoredSelectedLabels updated.
 * The done button sends a copy with submitted set, and the swap animation ends by sending a copy
 * with hasAnimated set. display then picks the picker, the animation or the final layout from
 * those two flags when the item comes back.
 */
package com.dorralio.chatscreen.labelselect

import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.view.doOnPreDraw
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.setContentDescriptionAndAction
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import timber.log.Timber

/***
 * This is the viewholder that lets the user select the tip label
 */
class LabelConversationVH(view: View, val activityWrapper: LsActivityWrapper<*>) : BaseHolder<MultiSelectItem>(view) {

    override fun display(data: MultiSelectItem, clickListener: (MultiSelectItem) -> Unit) {
        Timber.d("displaying $data")

        with(itemView) {
            // Set the initial horizontal scroll offset once the view is laid out.
            doOnPreDraw { root ->
                root.findViewById<HorizontalScrollView>(R.id.label_select_view_parent).scrollX = 20.dpToPx()
            }

            // Applies the invisible accessibility preset to the row container, while the label
            // buttons and done button set their own descriptions below.
            applyAccessibilityData(ViewAccessibilityData.invisible)

            val labelSelectView = findViewById<LabelSelectView>(R.id.label_select_view)
            // Both values are dp, and they become each row's start padding, so the top row starts
            // 40 dp in and the bottom row starts flush.
            labelSelectView.setPadding(40, 0)
            // Labels come from diffIgnoredSelectedLabels, which the listener below keeps current,
            // so a rebind shows the user's unsubmitted toggles.
            labelSelectView.setLabels(data.diffIgnoredSelectedLabels)
            // This runs after LabelSelectView has already flipped the clicked label, so
            // updatedLabels holds the new selection, and the clicked item passed in is ignored.
            // The same data instance is changed in place and sent on, not copied.
            labelSelectView.labelSelectListener = {
                data.onLabelSelectionsChanged(labelSelectView.updatedLabels)

                val anySelected = labelSelectView.updatedLabels.any { it.selected }
                updateDoneButtonState(anySelected)
                data.diffIgnoredSelectedLabels = labelSelectView.updatedLabels
                clickListener(data)
            }

            val doneButton = findViewById<LsButton>(R.id.done_button)
            // The button's first look follows the selection at bind time: with nothing selected it
            // gets the Accent theme and the none-apply text.
            updateDoneButtonState(data.diffIgnoredSelectedLabels.any { it.selected })
            doneButton.setOnClickListener {
                // Sends a copy marked submitted whose labels are the picker's current list, so a
                // rebind of that copy takes the submitted branch below.
                clickListener(getMultiItemWithSelectedValues(data))
            }

            if (data.submitted) {
                val labelSelectedView = findViewById<SelectedLabelView>(R.id.label_selected_view)

                // Only labels flagged selected in data.labels are listed; for example, three
                // labels with only the second selected show one entry.
                labelSelectedView.submitList(data.labels.filter { it.selected })

                // The animation runs once, because its end sends a copy with hasAnimated set, and
                // later binds of that item jump straight to the final layout.
                if (!data.hasAnimated) {
                    startAnimation(data, clickListener)
                } else {
                    findViewById<LabelSelectView>(R.id.label_select_view).visibility = View.GONE
                    findViewById<LsButton>(R.id.done_button).visibility = View.GONE
                    findViewById<SelectedLabelView>(R.id.label_selected_view).visibility = View.VISIBLE
                }
            } else {
                // A reused view may still hold a running or finished submit animation (faded,
                // moved down, list shifted), so cancel it and restore the picker's resting values.
                labelSelectView.animate().cancel()
                labelSelectView.alpha = 1f
                labelSelectView.translationY = 0f
                labelSelectView.visibility = View.VISIBLE
                doneButton.animate().cancel()
                doneButton.alpha = 1f
                doneButton.translationY = 0f
                doneButton.visibility = View.VISIBLE
                val labelSelectedView = findViewById<View>(R.id.label_selected_view)
                labelSelectedView.animate().cancel()
                labelSelectedView.translationX = 0f
                labelSelectedView.hide()
            }
        }
    }

    private fun updateDoneButtonState(anySelected: Boolean) {
        with(itemView) {
            val doneButton = findViewById<LsButton>(R.id.done_button)
            // Any selection gives the Primary theme with the done text and description. No
            // selection gives Accent with the none-apply variants, and the click listener submits
            // in both cases.
            doneButton.theme = if (anySelected) LsButton.Theme.Primary else LsButton.Theme.Accent
            doneButton.setContentDescriptionAndAction(
                doneButton.context.getString(if (anySelected) R.string.acc_done else R.string.acc_none_apply),
                doneButton.context.getString(R.string.acc_proceed)
            )
            doneButton.setTextResource(if (anySelected) R.string.done else R.string.none_apply)
        }
    }

    private fun getMultiItemWithSelectedValues(data: MultiSelectItem): MultiSelectItem {
        return with(itemView) {
            // Copies rather than changes data, leaving diffIgnoredSelectedLabels and hasAnimated
            // as they were.
            data.copy(submitted = true,
                    labels = findViewById<LabelSelectView>(R.id.label_select_view).updatedLabels)
        }
    }

    /**
     * Slide the done button and list view down, then move in the selected label view
     */
    private fun startAnimation(data: MultiSelectItem, clickListener: (MultiSelectItem) -> Unit) {
        Timber.d("Animation Starting")

        with(itemView) {
            // Selected labels view starts hidden.
            val labelSelectedView = findViewById<View>(R.id.label_selected_view)
            labelSelectedView.hide()

            val doneButton = findViewById<LsButton>(R.id.done_button)
            // The done button fades and drops 200 px over 500 ms alongside the picker. It is only
            // set GONE on a later bind with hasAnimated.
            doneButton.animate().alpha(0f).translationY(200f).setDuration(500).start()

            val labelSelectView = findViewById<LabelSelectView>(R.id.label_select_view)
            // The steps are chained through end actions, so the selected list only slides in after
            // the picker has faded and left the layout.
            labelSelectView.animate().alpha(0f).translationY(300f).setDuration(500).withEndAction {
                labelSelectView.visibility = View.GONE

                val animatingLabelSelectView = findViewById<SelectedLabelView>(R.id.label_selected_view)
                // A duration of 0 shifts the list 500 px right at once, before it is shown, and it
                // then slides back to 0 over 500 ms.
                animatingLabelSelectView.animate().translationX(500f).setDuration(0).start()
                animatingLabelSelectView.visibility = View.VISIBLE
                animatingLabelSelectView.animate().translationX(0f).setDuration(500).withEndAction {
                    // Reports completion with hasAnimated set so the next bind skips the animation
                    // instead of replaying it.
                    clickListener(data.copy(hasAnimated = true))
                }.start()
            }.start()
        }
    }
}
