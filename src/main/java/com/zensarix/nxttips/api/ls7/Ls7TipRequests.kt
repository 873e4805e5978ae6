/*
 * Declares the suspending tip calls: label suggestions, fetch, submit, media upload and chat. Each
 * takes the user's ID and wraps its result in a CoreResponse.
 */
package com.zensarix.nxttips.api.ls7

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.media.LsMedia

interface Ls7TipRequests {
    suspend fun suggestLabels(userId: Long, request: Ls7CategoryLabelRequest): CoreResponse<List<CategoryLabel>>

    suspend fun getTip(userId: Long, tipId: Long): CoreResponse<Ls7Tip>

    suspend fun submitTip(userId: Long, tip: Ls7Tip): CoreResponse<Ls7Tip>

    /**
     * The media is attached to a tip that already exists, identified by tipId.
     */
    suspend fun addMedia(
        userId: Long,
        tipId: Long,
        media: LsMedia
    ): CoreResponse<Ls7MediaReponse>

    suspend fun getConversation(userId: Long, tipId: Long): CoreResponse<Ls7GetChatResponse>

    suspend fun sendChat(userId: Long, tipId: Long, chat: Ls7Chat): CoreResponse<Ls7Chat>
}
