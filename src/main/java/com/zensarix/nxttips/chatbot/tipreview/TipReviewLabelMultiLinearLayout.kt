/*
 * Shows a list of MultiItem labels as rounded button texts, each styled by its selected state and
 * forwarding taps to labelSelectListener. Every bind records the view used for its item in
 * viewMap. When a new list has the same size as the current one, setLabels rebinds the existing
 * views in place, pairing them with the new items by position. A change in size instead rebuilds
 * through setDataAndRefresh.
 */
package com.zensarix.nxttips.chatbot.tipreview

import android.content.Context
import android.util.AttributeSet
import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.nxtenterprise.customviews.compoundui.LsRoundedButtonText
import com.dorralio.nxtenterprise.customviews.compoundui.MultiLinearLayout
import com.dorralio.nxtenterprise.lsstyles.LsStyles

class TipReviewLabelMultiLinearLayout : MultiLinearLayout<LsRoundedButtonText, MultiItem> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This is read when a label is tapped rather than when it is bound, so it can be replaced
     * after the labels are shown.
     */
    var labelSelectListener: (MultiItem) -> Unit = { }
    private val viewMap = mutableMapOf<MultiItem, LsRoundedButtonText>()

    fun setLabels(data: List<MultiItem>) {
        if (data.size != this.data.size) {
            //slow bind
            setDataAndRefresh(data)
        } else {
            //fast/straight bind
            this.data.map { viewMap[it] }.zip(data) { view, newData ->
                view?.let { bind(it, newData) }
            }
            // This must be assigned after the rebinding, because the lookup above relies on the
            // previous items as viewMap keys.
            this.data = data //reset data on the layout
        }
    }

    override fun createView(): LsRoundedButtonText {
        return LsRoundedButtonText(context)
    }

    override fun bind(view: LsRoundedButtonText, data: MultiItem): Unit = with(view) {
        setState(if (data.selected) LsRoundedButtonText.State.SelectedAction(true) else LsRoundedButtonText.State.NotSelected())
        setText(data.displayName)
        setFont(LsStyles.textStyles.avenirHeavy(context))
        setFontSize(16.0f)
        // The click captures the item bound here, so a rebind replaces it with the new item.
        setOnClickListener { labelSelectListener(data) }
        viewMap[data] = this
    }
}
