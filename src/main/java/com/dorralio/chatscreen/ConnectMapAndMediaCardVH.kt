/*
 * Binds a chat card that shows a location map, a horizontal strip of media attachments, and the
 * enterprise name, topic and creator name inside a rounded, shadowed card view. display runs on
 * each bind, looks up its child views and fills them from the card. It rebuilds the attachment
 * adapter only when the attachments or the card differ from the last bind, which it tracks in
 * adapterCard. Both a tap on an attachment and a tap on the clickable area over the attachments
 * pass the whole card to the caller's listener.
 */
package com.dorralio.chatscreen

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.R
import com.dorralio.chatscreen.tipsummary.TipSummaryAttachmentAdapter
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.withRoundedCornersDp
import com.dorralio.nxtenterprise.location.LsGoogleMapAndAccoutrementsSmall
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.largeShadow
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder

class ConnectMapAndMediaCardVH(val view: View) : BaseHolder<ConnectMapAndMediaCard>(view) {

    /**
     * Read from the session on every access, so each bind uses whatever theme is current at that
     * moment.
     */
    private val theme: LsTheme
        get() = AppSession.appDependencies.currentTheme

    /**
     * The card whose data the current attachment adapter was built from.
     */
    private var adapterCard: ConnectMapAndMediaCard? = null

    override fun display(data: ConnectMapAndMediaCard, clickListener: (ConnectMapAndMediaCard) -> Unit) {
        // Background and shadow are reapplied on every bind, so a recycled view picks up a theme
        // change.
        view.background = theme.colors.surface(0).withRoundedCornersDp(12)
        view.applyShadow(view.context.largeShadow)

        val mapAndAccoutrements = view.findViewById<LsGoogleMapAndAccoutrementsSmall>(R.id.map_and_accoutrements)
        mapAndAccoutrements.startWithoutLocationDelegate()
        mapAndAccoutrements.showLocationOrDisable(data.locationAndAddress)
        val attachmentRecycler = view.findViewById<RecyclerView>(R.id.attachment_recycler)
        // An empty attachment list hides this recycler, the placeholder icon and the clickable
        // area together.
        attachmentRecycler.showOrHide(!data.attachments.isEmpty())
        // The layout manager is set only once and is kept across rebinds of a recycled view.
        if (attachmentRecycler.layoutManager == null) attachmentRecycler.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        // This is null when no adapter is attached yet or the attached one is of another type,
        // which makes the comparison below fail and forces a new adapter.
        val existingAdapter = attachmentRecycler.adapter as? TipSummaryAttachmentAdapter
        // Only rebuild the adapter when the attachments or the bound card have changed
        if (existingAdapter?.getAttachments() != data.attachments || adapterCard != data) {
            // The adapter's click callback keeps the data from the bind that created it, so the
            // adapter is rebuilt whenever a different card is bound.
            adapterCard = data
            attachmentRecycler.adapter = TipSummaryAttachmentAdapter.connect(
                data.attachments,
                4,
                MediaUrls.connect(
                    data.conversationId,
                    data.authToken
                )
            ) { clickListener(data) }
        }
        view.findViewById<View>(R.id.media_placeholder_icon).showOrHide(!data.attachments.isEmpty())
        view.findViewById<TextView>(R.id.enterprise_name_text_view).text = data.enterpriseName
        view.findViewById<TextView>(R.id.topic_text_view).text = data.topic
        // A null creatorName clears the text from the previous bind.
        view.findViewById<TextView>(R.id.creator_name_text_view).text = data.creatorName

        val attachmentsClickableArea = view.findViewById<FrameLayout>(R.id.attachments_clickable_area)
        attachmentsClickableArea.showOrHide(!data.attachments.isEmpty())
        attachmentsClickableArea.contentDescription = attachmentsClickableArea.context.getString(R.string.acc_view_attachments)
        // The listener is replaced on each bind, so a recycled view reports the card bound now and
        // not an earlier one.
        attachmentsClickableArea.setOnClickListener { clickListener(data) }

        view.contentDescription = data.contentDescription(view.context)
    }
}
