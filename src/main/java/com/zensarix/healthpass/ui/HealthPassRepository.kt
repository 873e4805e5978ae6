/*
 * Links Health Pass API calls with local chat storage. Submitting a pass or sending a chat first
 * turns each media item into a multipart part, running the conversions concurrently on ioContext,
 * and combines the results into one response before the service call. Retrieving chats requests
 * one page at a time and collects the chats in a list held by this repository instance. It then
 * passes the merged chats, together with account info, to the view model as a single event.
 * Sending a chat records it locally as pending, or reuses a stored record, then stores the server
 * id or marks the record failed, depending on the response.
 */
package com.zensarix.healthpass.ui

import com.zensarix.healthpass.api.model.ChatData
import com.zensarix.healthpass.api.model.GetChatsResponse
import com.zensarix.healthpass.api.model.HealthPassChat
import com.zensarix.healthpass.api.model.HealthPassData
import com.zensarix.healthpass.api.model.SubmitChat
import com.zensarix.healthpass.api.model.SubmitHealthPass
import com.zensarix.healthpass.api.service.HealthPassService
import com.zensarix.healthpass.db.HealthPassApiAttachments
import com.zensarix.healthpass.db.HealthPassChatEntity
import com.zensarix.healthpass.db.HealthPassDao
import com.zensarix.healthpass.db.HealthPassStatus
import com.zensarix.healthpass.ui.chat.HealthPassChatViewModel
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.media.UriProcessor
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.dorralio.nxtenterprise.network.toAsync
import com.dorralio.nxtenterprise.sequence
import com.dorralio.nxtenterprise.utils.ioContext
import com.dorralio.nxtenterprise.utils.mapAsync
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The repository for Health Pass.
 */
class HealthPassRepository @Inject constructor(
    private val service: HealthPassService,
    private val uriProcessor: UriProcessor,
    val chatDao: HealthPassDao
) {
    /**
     * Offset sent with the next getChats request. It grows by each page's size during a retrieval
     * and returns to 0 through resetChatIndex.
     */
    private var startIndex = 0
    /**
     * Chats gathered across the pages of one retrieval. Both retrieveChats and resetChatIndex read
     * and change this list, along with startIndex.
     */
    private val totalHealthPassChats = mutableListOf<HealthPassChat>()

    /**
     * Sets the paging state back to its start, so the next request asks from index 0 and collects
     * into an empty list.
     */
    fun resetChatIndex() {
        startIndex = 0
        totalHealthPassChats.clear()
    }

    /**
     * Gets the Organization configuration information from the API.
     */
    suspend fun getOrganizationConfig(authToken: String, orgId: String, orgId62: String) =
        service.getOrganizationConfiguration(authToken, orgId, orgId62)
            .toCoreResponse()
            .toAsync { }

    /**
     * Submit a new Health Pass.
     */
    suspend fun submitHealthPass(
        data: HealthPassData,
        orgId: String,
        orgId62: String,
        token: String
    ) = SubmitHealthPass(data.description, orgId62).let { submitData ->
        data.media.mapAsync(CoroutineScope(ioContext)) { media ->
            media.toMultipartPart(uriProcessor)
        }.sequence()
            .flatMapSuspending { mediaList ->
                service.submitHealthPass(token, orgId, submitData, mediaList).toCoreResponse()
            }
            .toAsync { }
    }

    // Note: This function calls itself recursively because we may encounter a paged-result
    // and a paged-result requires another request to get the full set of data.
    suspend fun retrieveChats(
        viewModel: HealthPassChatViewModel,
        token: String,
        orgId: String,
        healthPassId: String,
        resetIndex: Boolean
    ) {
        // With resetIndex false, the call continues from whatever offset and list earlier calls
        // left behind.
        if (resetIndex) {
            // reset index because we need the first chunk of items
            resetChatIndex()
        }
        val chatResponse = service.getChats(token, orgId, healthPassId, startIndex)
            .toCoreResponse()
        when {
            chatResponse is CoreResponse.Success -> {
                val chatObj = chatResponse.data
                val chatDataList = chatObj.data
                val moreDataExists = chatObj.pagination.moreItems

                // A page is skipped only when every chat in it is already held; if any are new,
                // only the chats not already in the list are appended.
                if (!totalHealthPassChats.containsAll(chatDataList)) {
                    // Both the containsAll check and the in check depend on how HealthPassChat
                    // defines equality.
                    totalHealthPassChats.addAll(chatDataList.filterNot { it in totalHealthPassChats })
                }
                if (moreDataExists) {
                    // The next request skips the chats returned so far: after 50 chats, the next
                    // request asks from index 50.
                    startIndex += chatDataList.size
                    // Passing false keeps the collected list and the advanced offset. Each further
                    // page adds one nested call.
                    retrieveChats(viewModel, token, orgId, healthPassId, false)
                } else {
                    // All collected chats are reported together with the pagination of the last
                    // page only.
                    val fullChatObject = GetChatsResponse(totalHealthPassChats, chatObj.pagination)
                    // Account info is fetched only after paging ends. Its response is forwarded
                    // whether it succeeded or failed.
                    val accountInfoResponse = service.getAccountInfo(token, orgId).toCoreResponse()
                    viewModel.handleEvent(
                        HealthPassChatViewModel.ChatEvent.OnChatsReceivedFromApi(
                            CoreResponse.Success(fullChatObject),
                            accountInfoResponse
                        )
                    )
                }
            }
            else -> {
                // If a page fails, the event carries only the failing response and drops chats
                // from earlier pages. Those chats stay in the list until the next reset.
                val accountInfoResponse = service.getAccountInfo(token, orgId).toCoreResponse()
                viewModel.handleEvent(
                    HealthPassChatViewModel.ChatEvent.OnChatsReceivedFromApi(
                        chatResponse,
                        accountInfoResponse
                    )
                )
            }
        }
    }

    /**
     * Saves the chat to the database as a [HealthPassChatEntity]
     */
    suspend fun saveChat(
        chatData: ChatData,
        status: HealthPassStatus,
        storageUuid: String,
        healthId: String
    ): HealthPassChatEntity {
        // Each attachment keeps only its media URI as a string source. No file content is read
        // here.
        val healthPassChatEntity = HealthPassChatEntity(
            bodyText = chatData.text,
            attachments = HealthPassApiAttachments(chatData.files.map { lsMedia -> ApiAttachment(source = lsMedia.uri.toString()) }),
            status = status.status,
            healthPassId = healthId,
            chatUuid = storageUuid
        )
        // The record is stored before it is returned, so callers can later update it by chatUuid.
        chatDao.insertChat(healthPassChatEntity)
        return healthPassChatEntity
    }

    /**
     * Removes the local record whose chat id matches uuid.
     */
    suspend fun deleteChat(uuid: String) {
        chatDao.deleteByChatId(uuid)
    }

    /**
     * If there is no network then save the chat as failed to the database
     */
    suspend fun sendChatNoNetwork(chatData: ChatData, storageUuid: String, healthPassId: String): CoreResponse<HealthPassChat> {
        // A record is created only when none exists for storageUuid, so an already stored chat
        // keeps its current status. The result is always an error.
        val entity = chatDao.getChatRecordById(storageUuid)
        if (entity == null) {
            saveChat(chatData, HealthPassStatus.FAILED, storageUuid, healthPassId)
        }
        return CoreResponse.Error("No Network Found")
    }

    /**
     * Sends a new chat.
     */
    suspend fun sendChat(
        viewModel: HealthPassChatViewModel,
        chatData: ChatData,
        storageUuid: String,
        healthPassId: String,
        token: String,
        orgId: String
    ): CoreResponse<HealthPassChat> {
        var isResend = false

        // An existing record marks this call as a resend. That stored record is reused unchanged,
        // even if chatData differs.
        val currentEntity = chatDao.getChatRecordById(storageUuid)
        val healthPassChatEntity = if (currentEntity != null) {
            isResend = true
            currentEntity
        } else {
            saveChat(chatData, HealthPassStatus.PENDING, storageUuid, healthPassId)
        }

        // Only the text goes into SubmitChat. The files travel separately as the multipart parts
        // built below.
        val chat = SubmitChat(chatData.text)
        return chatData.files.mapAsync(CoroutineScope(ioContext)) { lsMedia ->
            lsMedia.toMultipartPart(uriProcessor)
        }.sequence()
            .flatMapSuspending { files ->
                service.sendChat(token, orgId, healthPassId, chat, files).toCoreResponse()
            }
            .also { response ->
                if (response is CoreResponse.Success) {
                    // On success the local record is linked to the server id. A full retrieval
                    // from index 0 then refreshes the view model, and sendChat returns only after
                    // every page and the account info have been fetched.
                    chatDao.updateChatResponseId(healthPassChatEntity.chatUuid, response.data.id)
                    retrieveChats(viewModel, token, orgId, healthPassId, true)
                } else {
                    // Any non-success response marks the record failed, including a resend that
                    // fails again.
                    chatDao.updateChatStatus(healthPassChatEntity.chatUuid, HealthPassStatus.FAILED.status)
                }
                if (isResend) {
                    // The flag is set after a resend whether it succeeded or failed.
                    viewModel.triedToResendChat = true
                }
            }
    }
}
