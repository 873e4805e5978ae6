/*
 * Holds the reactive state of the tip review screen: the editable tip text, whether text entry is
 * on, the chosen labels, the attached media and whether the connect-me button is enabled. The
 * button state is derived from the text and media subjects, so a push to either of them updates
 * it.
 */
package com.zensarix.nxttips.chatbot.tipreview

import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.Subject
import com.zensarix.reactive.map
import com.zensarix.reactive.or
import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.nxtenterprise.displayui.EntryTransitionModel
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.media.LsMedia

class TipReviewModel(
    /**
     * Held so that its subscriptions are cleared together with this model's
     */
    private val locationModel: LsLocationModel,
    val item: TipSummaryConversationItem,
    initialLabels: List<MultiItem>,
    media: List<LsMedia>
) : EntryTransitionModel() {

    val currentText = MultiSubject<String>().also {
        it.pushIfEmpty(item.tipText)
    }

    val textEntryEnabled = Subject<Boolean>().pushIfEmpty(false)

    val labels: Subject<List<MultiItem>> = MultiSubject<List<MultiItem>>().push(initialLabels)

    val mediaList = MultiSubject<List<LsMedia>>().push(media)

    /**
     * Text of only spaces with an empty media list maps to false, while any non-blank text or a
     * single attachment maps to true.
     */
    val connectMeButtonEnabled =
        currentText.map { it.isNotBlank() }.or(mediaList.map { it.isNotEmpty() }).pushIfEmpty(true)

    override fun unsubscribeAll() {
        currentText.unsubscribeAll()
        textEntryEnabled.unsubscribeAll()
        locationModel.unsubscribeAll()
    }
}
