/*
 * ViewHolder for full-screen chat video that holds one SimpleExoPlayer at a time and implements
 * Stoppable so the adapter can halt it. display stores the bound item and swaps in a fresh player.
 * stop halts and releases that player, then builds another from the stored item, so the holder
 * still has a player afterwards. Media sources are built either from a local Uri or from a remote
 * URL that mediaUrls produces from a media id.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import android.net.Uri
import android.view.View

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.zensarix.reactive.Stoppable
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder

class FullScreenChatExoplayerVH(view: View, val mediaUrls: MediaUrls) : BaseHolder<ChatMedia>(view), Stoppable {

    private val userAgent: String = Util.getUserAgent(itemView.context, "ExampleApp")
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * This is the last bound item, which stop rebuilds the player from; while it is null, stop
     * only stops and releases the player.
     */
    private var cachedData: ChatMedia? = null

    override fun display(data: ChatMedia, clickListener: (ChatMedia) -> Unit) {
        cachedData = data
        // The previous player is released before resetPlayer overwrites the reference, so the old
        // instance's resources are not left held.
        exoPlayer?.release()
        resetPlayer(data)
        itemView.contentDescription = itemView.context.getString(R.string.acc_video_preview)
    }

    private fun resetPlayer(data: ChatMedia) {
        exoPlayer = ExoPlayerFactory.newSimpleInstance(itemView.context).also { player ->
            player.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                }
            })
        }
    }

    /**
     * A local Uri is read through DefaultDataSourceFactory, which picks a reader from the Uri
     * scheme, such as file or content.
     */
    private fun localMediaSource(contentUri: Uri) = ExtractorMediaSource.Factory(DefaultDataSourceFactory(this@FullScreenChatExoplayerVH.itemView.context, userAgent)).createMediaSource(contentUri)

    // Remote media is fetched over HTTP with the auth token sent as a request header
    private fun remoteMediaSource(mediaId: String, authToken: String) = ExtractorMediaSource
            .Factory(DataSource.Factory {
                // The factory lambda runs for each data source it creates, so every new source
                // gets the token header set again.
                val dataSource = DefaultHttpDataSource(userAgent, null)
                dataSource.setRequestProperty("X-AUTH-TOKEN", authToken)
                dataSource
            })
            .createMediaSource(Uri.parse(mediaUrls.mediaUrl(mediaId)))

    override fun stop() {
        exoPlayer?.stop()
        exoPlayer?.release()
        cachedData?.let { resetPlayer(it) }
    }
}
