/*
 * Turns paged MediaSelectItems into Epoxy grid cells, each half the span wide, that forward clicks
 * with the item's media. Trailing cells without media are then trimmed, while at least
 * MEDIA_SELECT_ITEMS_PER_SCREEN models stay.
 */
package com.dorralio.nxtenterprise.customviews.textentry

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.dorralio.nxtenterprise.media.LsImageLoader
import com.dorralio.nxtenterprise.media.LsMedia
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.random.Random

class MediaSelectController(
    val imageLoader: LsImageLoader,
    val onMediaClicked: (LsMedia?) -> Unit
) : PagedListEpoxyController<MediaSelectItem>() {
    override fun buildItemModel(currentPosition: Int, item: MediaSelectItem?): EpoxyModel<*> {
        return MediaSelectModelViewModel_()
            .id(item?.media?.hashCode() ?: Random.nextInt())
            .imageLoader(imageLoader)
            .media(item?.media)
            .selected(item?.selected ?: false)
            .spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize / 2 }
            .video(item?.media?.mediaType == LsMedia.MediaType.Video)
            .onClick { onMediaClicked(item?.media) }
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        // Models up to and including the last one that carries media
        val modelsUpToLastMedia = models.dropLastWhile { (it as? MediaSelectModelViewModel_)?.media() == null }

        // For example, 5 media cells followed by 3 empty ones give ceil(5 / 2) * 2 = 6, which
        // rounds up to an even count so the last row fills. The screen minimum applies if it is
        // larger.
        val modelCountToShow = maxOf(
            MediaSelectModelView.MEDIA_SELECT_ITEMS_PER_SCREEN,
            (ceil(modelsUpToLastMedia.size / 2f) * 2).roundToInt()
        )

        super.addModels(models.take(modelCountToShow))
    }
}
