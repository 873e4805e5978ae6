/*
 * Wraps the shared full-screen media view model for a Connect conversation, keeping the Connect
 * dependencies and conversation info alongside it.
 */
package com.dorralio.connect.media

import android.content.ContentResolver
import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.ConnectInfo
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.MediaDownloader
import com.dorralio.nxtenterprise.media.fullscreenmediascreen.FullScreenMediaModel
import com.dorralio.nxtenterprise.media.fullscreenmediascreen.FullScreenMediaVM

class ConnectConversationMediaVM(
    mediaDownloader: MediaDownloader,
    model: FullScreenMediaModel,
    val dependencies: ConnectDependencies,
    val connectInfo: ConnectInfo,
) : FullScreenMediaVM(mediaDownloader, model) {
    /**
     * Ignores the content resolver and always returns an empty list, so the base view model gets
     * no media items from this source.
     */
    override suspend fun getMedia(cr: ContentResolver): List<ChatMedia> {
        return listOf()
    }
}
