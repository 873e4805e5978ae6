/*
 * Lays out selectable label buttons in two horizontal rows and tracks the selection as a list that
 * is replaced on each toggle. setLabels builds the rows from a list and reuses one button per
 * labelId across calls. Each button click flips its own look, swaps in a toggled list and then
 * calls labelSelectListener. Callers read the result through updatedLabels, which reflects every
 * click since the last setLabels.
 */
package com.dorralio.chatscreen.labelselect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.setContentDescriptionAndAction
import com.dorralio.nxtenterprise.customviews.compoundui.LsRoundedButtonText

class LabelSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * setLabels does nothing while this is Selected; it starts as Picking.
     */
    var state: State = State.Picking()

    /**
     * Called after each click, once listOfLabels already holds the toggled value.
     */
    var labelSelectListener : (MultiItem) -> Unit = {}

    /**
     * Holds one button per labelId, kept across setLabels calls so rebinding reuses the same
     * views.
     */
    private val mapOfLabels = mutableMapOf<Long, LsRoundedButtonText>()

    /**
     * Holds the current selection, replaced by a new list on each toggle and exposed as
     * updatedLabels.
     */
    private var listOfLabels = emptyList<MultiItem>()

    init {
        init()
    }

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.label_select_view, this)
    }

    var topPadding: Int = 0
    var bottomPadding: Int = 0
    /**
     * The values are dp and are converted to px. They are stored so setLabels can reapply them as
     * each row's start padding.
     */
    fun setPadding(paddingTop: Int, paddingBottom: Int) {
        this.topPadding = paddingTop.dpToPx()
        this.bottomPadding = paddingBottom.dpToPx()
        findViewById<LinearLayout>(R.id.top_row).setPadding(topPadding, 0, 0, 0)
        findViewById<LinearLayout>(R.id.bottom_row).setPadding(bottomPadding, 0, 0, 0)
    }

    fun setLabels(labels: List<MultiItem>) {
        if (state is State.Selected) return
        listOfLabels = labels
        // The rows are emptied first so that cached buttons are detached before being added again,
        // since a view that still has a parent cannot be added to another.
        findViewById<LinearLayout>(R.id.top_row).removeAllViews()
        findViewById<LinearLayout>(R.id.bottom_row).removeAllViews()
        findViewById<LinearLayout>(R.id.top_row).setPadding(topPadding, 0, 0, 0)
        findViewById<LinearLayout>(R.id.bottom_row).setPadding(bottomPadding, 0, 0, 0)

        labels.forEach { item ->

            val button = mapOfLabels.getOrPut(item.labelId) {
                LsRoundedButtonText(context)
            }

            button.setState(if (item.selected) {
                LsRoundedButtonText.State.SelectedAction(true)
            } else {
                LsRoundedButtonText.State.NotSelected()
            })
            // This replaces any listener from an earlier bind. The selection is read from
            // listOfLabels, not from item, whose selected flag is fixed at bind time.
            button.setOnClickListener {
                button.setState(if (isCurrentlySelected(item.labelId)) {
                    LsRoundedButtonText.State.NotSelected()
                } else {
                    LsRoundedButtonText.State.SelectedAction(true)
                })
                listOfLabels = toggleItem(listOfLabels, item.labelId)
                button.setContentDescriptionAndAction(
                    context.getString(R.string.acc_tip_label, item.displayName),
                    context.getString(if (isCurrentlySelected(item.labelId)) R.string.acc_deselect else R.string.acc_select)
                )

                // Passes the item as it was bound, so its selected flag may be stale, and
                // listeners should read updatedLabels instead.
                onItemClicked(item)
            }

            button.setText(item.displayName)
            button.setContentDescriptionAndAction(
                context.getString(R.string.acc_tip_label, item.displayName),
                context.getString(if(item.selected) R.string.acc_deselect else R.string.acc_select)
            )
            button.applyAccessibilityData(ViewAccessibilityData.important)

            // Rows alternate by position: indices 0, 2 and 4 go to the top row and 1 and 3 to the
            // bottom, so labels A, B and C put A and C on top.
            if (listOfLabels.indexOf(item) % 2 == 0) {
                findViewById<LinearLayout>(R.id.top_row).addView(button)
            } else {
                findViewById<LinearLayout>(R.id.bottom_row).addView(button)
            }
        }
    }

    val updatedLabels: List<MultiItem>
        get() = listOfLabels

    /**
     * Returns a new list with only the matching label's flag flipped; an unknown id gives an equal
     * list.
     */
    private fun toggleItem(labels: List<MultiItem>, itemId: Long): List<MultiItem> {
        return labels.map {
            if (it.labelId == itemId) {
                it.copy(selected = it.selected.not())
            } else {
                it
            }
        }
    }

    /**
     * A label that is not in the list counts as not selected.
     */
    private fun isCurrentlySelected(itemId: Long): Boolean {
        return listOfLabels.firstOrNull {
            it.labelId == itemId
        }?.selected ?: false
    }

    private fun onItemClicked(multiItem: MultiItem) {
        labelSelectListener.invoke(multiItem)
    }

    sealed class State {
        class Picking: State()
        class Selected: State()
    }
}
