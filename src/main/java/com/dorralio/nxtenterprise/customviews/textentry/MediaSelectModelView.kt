package com.dorralio.nxtenterprise.customviews.textentry

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.zensarix.reactive.and
import com.zensarix.reactive.let2
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout
import com.dorralio.nxtenterprise.media.LsImageLoader
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.LsMediaManager
import com.dorralio.nxtenterprise.media.showImage
import com.dorralio.nxtenterprise.utils.getThemeColor

import kotlin.math.roundToInt

class MediaSelectModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewWithLayout(R.layout.ls_media_select_frame, context, attrs, defStyleAttr) {

    companion object {
        /**
         * 120dp converted to pixels once, when the class is first used; e.g. density 2.0 gives
         * 240px.
         */
        private val MEDIA_SELECT_FRAME_HEIGHT = (120 * LsViewUtils.density).roundToInt()

        /**
         * 2dp margin applied on every side of each cell; e.g. density 2.0 gives 4px.
         */
        private val MARGIN = (2 * LsViewUtils.density).roundToInt()

        const val MEDIA_SELECT_COLUMNS_PER_SCREEN = 4
        const val MEDIA_SELECT_ITEMS_PER_SCREEN = 8
        const val MEDIA_SELECT_ROWS = 2
    }

    private val attachedDecorationFrame: RoundedView = findViewById(R.id.attached_decoration_frame)
    private val attachedDecorationIcon: AppCompatImageView = findViewById(R.id.attached_decoration_icon)
    private val videoLengthText: TextView = findViewById(R.id.video_length_text)
    private val videoIcon: AppCompatImageView = findViewById(R.id.video_icon)
    private val lsMediaSelectThumbnailHolder: AppCompatImageView = findViewById(R.id.ls_media_select_thumbnail_holder)
    private val videoIndicator: LinearLayout = findViewById(R.id.video_indicator)
    //Fields

    private var _media: LsMedia? = null

    private var _selected = false

    private var imageLoader: LsImageLoader? = null

    private var onClicked: (() -> Unit)? = null

    //Methods
    /**
     *   Class init behavior
     */
    init {
        attachedDecorationFrame.setBackgroundResource(R.drawable.gradient_blastoise)
        (attachedDecorationFrame.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.END or Gravity.TOP //Put the attached decoration frame in the
                                                                                                                            // top right corner of its parent
        listOf(attachedDecorationIcon, videoLengthText, videoIcon).forEach { it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO } //These views
                                                                                                                                                          // are described by this view's content description
    }

    /**
     * Binds a callback to listen to when the view is clicked.
     * When non-null, this will make the view clickable.
     */
    fun onClick(onClicked: (() -> Unit)?) {
        this.onClicked = onClicked
        // A null callback is stored, but any listener set earlier stays attached to the view.
        if (onClicked != null) this.setOnClickListener { onClicked() } //Click Listener
    }

    /**
     * Binds an image loader
     */
    fun imageLoader(imageLoader: LsImageLoader) {
        this.imageLoader = imageLoader
    }

    /**
     * Binds an Ls media
     */
    fun media(media: LsMedia?) {
        this._media = media
        // The thumbnail and content description are set only when both an image loader and media
        // are bound. The loader must therefore be bound before media, or only the placeholder
        // colour is shown. With either one missing, the content description keeps its previous
        // value.
        (imageLoader and media).let2 { imageLoader, media ->
            lsMediaSelectThumbnailHolder.showImage(media, imageLoader)
            contentDescription = getMediaContentDescription(context, media, _selected)
        } ?: run {
            lsMediaSelectThumbnailHolder.setImageDrawable(
                    ColorDrawable(context.getThemeColor(R.attr.surface1000))
            )
        }
    }

    /**
     * Updates the selected status of a media in the grid
     */
    fun selected(selected: Boolean) {
        this._selected = selected
        attachedDecorationFrame.showOrHide(selected) //Shows or hides the attached decoration frame

        // Skipped while no media is bound; media() later builds the description from the stored
        // _selected.
        _media?.let { contentDescription = getMediaContentDescription(context, it, selected) }
    }

    /**
     * Helper function to generate the content description of some media depending on its selection status
     * @param ctx the context
     * @param media the media to be described
     * @param selected whether the media is selected or not
     */
    private fun getMediaContentDescription(ctx: Context, media: LsMedia, selected: Boolean): String {
        val labelIdRes = R.string.acc_description_tap_to_action
        // A selected item wraps its media type description in the "selected" phrase. The action
        // then offers deselect instead of select.
        val label1 = if (!selected) media.mediaType.getContentDescription(ctx.resources)
        else ctx.getString(R.string.acc_thing_selected, media.mediaType.getContentDescription(ctx.resources)) //Create the message that describes the
                                                                                                                                // thing
        val action1 = if (selected) R.string.acc_deselect else R.string.acc_select

        return ctx.getString(labelIdRes, label1, ctx.getString(action1))
    }

    /**
     * Shows the video indicator with the video's length when the media is a video, hides it otherwise
     */
    fun video(isVideo: Boolean) {
        if (isVideo) {
            videoIndicator.show()
            // Reads the duration from the media bound at call time, so media() must run before
            // video(true).
            videoLengthText.text = LsMediaManager.getVideoDurationText(context.contentResolver, _media?.uri) //When we know a view is a video we can find its
                                                                                                                    // length
        } else {
            videoIndicator.hide()
        }
    }

    /**
     * When laying the view out, we're setting fixed height and width to it
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Assumes the parent supplies MarginLayoutParams; any other params type makes this cast
        // throw.
        super.onLayout(changed, l, t, r, b)
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = MEDIA_SELECT_FRAME_HEIGHT
            // Four cells share the screen width, minus the left and right margins of each cell.
            // Integer division truncates: for a 1080px screen at density 2.0, 1080 / 4 = 270, then
            // 270 - 8 = 262px.
            width = (LsViewUtils.screenWidth / MEDIA_SELECT_COLUMNS_PER_SCREEN) - MARGIN * 2
            setMargins(MARGIN,MARGIN,MARGIN,MARGIN)
        } .also { layoutParams = it }
    }
}
