/*
 * Binds one tip summary chat item into its layout: tip text, selected labels, a connect button, a
 * horizontal list of media attachments and an embedded location map. Each call to display creates
 * and starts a new TipSummaryLocationDelegate, then fills each section, showing either its content
 * or an empty-state text. Descendant views are hidden from accessibility, and the content
 * container gets one combined description and an edit action. Taps on the container, the connect
 * button and media all report through the given clickListener: the button passes a copy carrying
 * the current location, and media taps set mediaClicked first.
 */
package com.dorralio.chatscreen.tipsummary

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.accessibility.mediaDescription
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.getDescendants
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.hideAll
import com.dorralio.nxtenterprise.customviews.linkifyAndMakeSelectable
import com.dorralio.nxtenterprise.customviews.rectangular
import com.dorralio.nxtenterprise.customviews.setContentDescriptionAndAction
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.location.LsLocationVM
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import kotlin.math.floor
import kotlin.math.roundToInt

class TipSummaryVH(view: View, private val mediaUrls: MediaUrls, private val activityWrapper: LsActivityWrapper<*>) : BaseHolder<TipSummaryConversationItem>(view) {
    override fun display(data: TipSummaryConversationItem, clickListener: (TipSummaryConversationItem) -> Unit) {
        val sectionTitleStyle = TextStyleSpec(LsStyles.colors.darkGrey, LsStyles.textStyles.avenirHeavy(itemView.context), 14f)
        val contentStyle = TextStyleSpec(LsStyles.colors.chatbotTextColor, LsStyles.textStyles.openSans(itemView.context), 16f)

        // Disable descendants for accessibility, we will use the content description of the container view instead
        itemView.getDescendants().forEach { it.applyAccessibilityData(ViewAccessibilityData.invisible) }

        // A fresh delegate is made on every bind. Root must be set before enterScreen, since the
        // delegate's map clicks look up the content container through it.
        val locationDelegate = TipSummaryLocationDelegate(itemView, activityWrapper, LsLocationVM(data.locationModel))
        locationDelegate.root = itemView
        locationDelegate.enterScreen()

        with (itemView.findViewById<TextView>(R.id.tip_title)) {
            text = context.getString(R.string.tip)
            applyStyle(sectionTitleStyle)
        }
        with (itemView.findViewById<TextView>(R.id.tip_body)) {
            text = data.tipText
            applyStyle(contentStyle)
            linkifyAndMakeSelectable()
        }
        with (itemView.findViewById<TextView>(R.id.labels_title)) {
            text = context.getString(R.string.labels)
            applyStyle(sectionTitleStyle)
        }

        // When labels are shown, an empty list swaps the label group for the no-labels text.
        // Otherwise only the display names of selected labels reach the group, so a non-empty list
        // with nothing selected shows an empty group rather than the no-labels text.
        if (data.config.showLabels) {
            if (data.labels.isEmpty()) {
                itemView.findViewById<View>(R.id.tip_label_group).hide()
                with (itemView.findViewById<TextView>(R.id.no_labels_text)) {
                    show()
                    text = context.getString(R.string.no_labels_added)
                    applyStyle(contentStyle)
                }
            } else {
                itemView.findViewById<View>(R.id.no_labels_text).hide()
                with (itemView.findViewById<TipLabelMultiLinearLayout>(R.id.tip_label_group)) {
                    show()
                    setDataAndRefresh(data.labels.filter { it.selected }.map { it.displayName })
                }
            }
        } else {
            // Hiding the title as well removes the whole labels section.
            listOf<View>(
                    itemView.findViewById(R.id.tip_label_group),
                    itemView.findViewById(R.id.no_labels_text),
                    itemView.findViewById(R.id.labels_title)
            ).hideAll()
        }

        with (itemView.findViewById<LsButton>(R.id.connect_me_button)) {
            // The listener is set even when disabled but reports only when connectMeEnabled is
            // true. The copy takes the delegate's current location and address and keeps the old
            // value when that returns null.
            setOnClickListener {
                if (data.connectMeEnabled) {
                    clickListener(data.copy(
                            connectMeEnabled = true,
                            locationAndAddress = locationDelegate.getLocationAndAddress() ?: data.locationAndAddress
                    ))
                }
            }

            applyAccessibilityData(ViewAccessibilityData.important)
            showOrHide(data.config.showConnectMe)
            // State and theme both follow connectMeEnabled, so a disabled button looks and behaves
            // disabled.
            state = if (data.connectMeEnabled) LsButton.State.Enabled else LsButton.State.Disabled
            theme = if (data.connectMeEnabled) LsButton.Theme.Primary else LsButton.Theme.Disabled
            setTextResource(R.string.connect_me)
        }

        with (itemView.findViewById<TextView>(R.id.media_heading)) {
            text = context.getString(R.string.media)
            applyStyle(sectionTitleStyle)
        }

        val resources = itemView.context.resources
        // Number of whole attachment tiles that fit across the card: screen width minus both side
        // margins and paddings, divided by the tile size, floored. For example, a 1080 px screen
        // with a 16 px margin, 24 px padding and 200 px tiles gives floor(1000 / 200) = 5. It is
        // computed even when there are no attachments.
        val attachmentStep = floor(
                ((LsViewUtils.screenWidth - 2 * (resources.getDimension(R.dimen.chat_margin) + resources.getDimension(R.dimen.tip_summary_padding)))
                        / resources.getDimension(R.dimen.tip_summary_attachment_size))
                        ).roundToInt()

        if (data.attachments.isEmpty()) {
            itemView.findViewById<View>(R.id.attachment_recycler).hide()
            with(itemView.findViewById<TextView>(R.id.no_attachments_text)) {
                show()
                text = context.getString(R.string.no_media_added)
                applyStyle(contentStyle)
            }
        } else {
            itemView.findViewById<View>(R.id.no_attachments_text).hide()

            with(itemView.findViewById<RecyclerView>(R.id.attachment_recycler)) {
                show()
                // A media tap either sets mediaClicked on data in place and reports the item, or,
                // when media isn't clickable, acts as a tap on the whole card.
                adapter = TipSummaryAttachmentAdapter.chatbot(data.attachments, attachmentStep, mediaUrls) {
                    if (data.config.mediaClickable) {
                        data.mediaClicked = true
                        clickListener(data)
                    } else {
                        itemView.findViewById<ConstraintLayout>(R.id.tip_summary_content).callOnClick()
                    }
                }
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }

        // Configure the top-level layout and set an onClick handler
        with (itemView.findViewById<ConstraintLayout>(R.id.tip_summary_content)) {
            // All eight radii (x and y for each of the four corners) are the same 20 dp, giving
            // evenly rounded corners.
            val smallCorner = 20.dpToPx().toFloat()
            background = LsStyles.colors.white().rectangular().apply {
                cornerRadii = floatArrayOf(
                        smallCorner, smallCorner,
                        smallCorner, smallCorner,
                        smallCorner, smallCorner,
                        smallCorner, smallCorner
                )
            }

            applyAccessibilityData(ViewAccessibilityData.important)
            val res = context.resources
            // The description combines the tip text, a pluralized label count with the names
            // joined by commas (or the none string when empty) and the media description; the
            // action label is the edit string.
            setContentDescriptionAndAction(
                    res.getString(R.string.acc_tip_summary, data.tipText,
                            res.getQuantityString(R.plurals.acc_labels, data.labels.size,
                                    if (data.labels.isEmpty()) res.getString(R.string.acc_none)
                                    else data.labels.joinToString { it.displayName }),
                            data.attachments.mediaDescription(context)
                    ),
                    res.getString(R.string.acc_edit)
            )

            // Tapping the card reports the item unchanged; map taps and non-clickable media taps
            // are forwarded here too.
            setOnClickListener { clickListener(data) }
        }
    }
}
