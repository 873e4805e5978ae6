/*
 * Sits between key-value storage, the local tip database and the remote tip service, and exposes
 * each tip operation as a flow. Tip configuration is cached as JSON text under a key built per
 * organisation. Submitted tips and sent chats are fetched from the network first and then written
 * locally. Chats are read from the stored chat row before being paged from the network. A tip row
 * must already exist locally, from submitTip or getTip, before retrieveChats can return anything
 * other than a failure.
 */
package com.zensarix.nxttips.classictip

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.zensarix.nxttips.TipMoshiAdapter
import com.zensarix.nxttips.classictip.api.model.SendChatRequest
import com.zensarix.nxttips.classictip.api.model.SubmitTipRequest
import com.zensarix.nxttips.classictip.api.model.TipGeneralConfigResponse
import com.zensarix.nxttips.classictip.api.service.ClassicTipService
import com.zensarix.nxttips.classictip.db.dao.TipDao
import com.zensarix.nxttips.classictip.db.model.Tip
import com.zensarix.nxttips.classictip.db.model.TipChats
import com.zensarix.nxttips.classictip.models.TipConfig
import com.dorralio.chatscreen.ClassicTipChatHeader
import com.dorralio.chatscreen.SystemMessageBanner
import com.dorralio.core.ConversationItem
import com.dorralio.core.ListOfSerializableConvoItem
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.media.UriProcessor
import com.dorralio.nxtenterprise.network.flowGetAndSave
import com.dorralio.nxtenterprise.network.flowRetrieveGetAndUpdate
import com.dorralio.nxtenterprise.network.flowRetrieveGetAndUpdatePaginated
import com.dorralio.nxtenterprise.sequence
import com.dorralio.nxtenterprise.utils.ioContext
import com.dorralio.nxtenterprise.utils.mapAsync
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ClassicTipRepositoryImpl @Inject constructor(
    private val storage: LsStorage,
    private val tipDao: TipDao,
    private val classicTipService: ClassicTipService,
    private val moshiAdapter: TipMoshiAdapter,
    private val uriProcessor: UriProcessor,
) : ClassicTipRepository {
    /**
     * Storage and network share the key from prefsTipConfigKey, so a config saved after a network
     * fetch is what the next call reads back for the same orgId.
     */
    override fun retrieveTipConfig(orgId: String?) = flowRetrieveGetAndUpdate(
        getFromStorage = {
            storage.retrieveString(prefsTipConfigKey(orgId))?.let {
                // A cached value that can't be parsed is treated as missing
                try {
                    moshiAdapter.moshi.adapter(TipGeneralConfigResponse::class.java).fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }
        },
        save = { storage.saveString(prefsTipConfigKey(orgId), moshiAdapter.moshi.adapter(TipGeneralConfigResponse::class.java).toJson(it)) },
        getFromNetwork = { classicTipService.getConfiguration(orgId).toCoreResponse() }
    ).flowOn(ioContext)


    /**
     * Each attached file becomes a multipart part, with conversions run concurrently on ioContext.
     * The parts are combined with sequence before flatMapSuspending sends them with the JSON part.
     * The returned tip is inserted and then its first chats are seeded.
     */
    override fun submitTip(submitTipRequest: SubmitTipRequest, tipConfig: TipConfig?, enterpriseId: String) = flowGetAndSave(
        save = {
            tipDao.insertTip(it)
            saveInitialChats(it, tipConfig)
        },
        get = {
            submitTipRequest.files.mapAsync(CoroutineScope(ioContext)) { it.toMultipartPart(uriProcessor) }
                .sequence()
                .flatMapSuspending { parts ->
                    classicTipService.submitTip(submitTipRequest.jsonPart, parts)
                        .toCoreResponse()
                        .map { it.toTip() }
                }
        }
    ).flowOn(ioContext)

    override fun retrieveChats(tipId: String) = flow {
        emit(Loading<List<ConversationItem>>())
        val tip = tipDao.getTip(tipId)
        val submitter = tip?.submitter

        // Both values are needed because every chat paged from the network is mapped with the
        // submitter, so a tip without one fails exactly like a missing tip.
        if (tip == null || submitter == null) {
            emit(Fail<List<ConversationItem>>(TipNotFoundException(tipId)))
        } else {
            // The save step does nothing, so pages fetched here are not written back; saveChats is
            // the separate path that persists a chat list.
            emitAll(flowRetrieveGetAndUpdatePaginated(
                getFromStorage = {
                    val tipChats = tipDao.getTipChats(tipId)
                    val initialChats = tipChats?.items ?: emptyList()

                    initialChats.mapNotNull {
                        // Items that convert to null are dropped rather than failing the whole
                        // stored list.
                        it.toConversationItem(moshiAdapter)
                    }
                },
                save = {},
                getFromNetwork = { classicTipService.getChats(tipId, it.skip, it.limit).toCoreResponse() },
                getDataFromResponse = { response ->
                    response.data.map { chat ->
                        chat.toChat(submitter)
                    }
                }
            ))
        }
    }.flowOn(ioContext)

    override suspend fun saveChats(tipId: String, chats: List<ConversationItem>) {
        // The whole stored list for the tip is replaced with the given chats, not merged with what
        // was there.
        tipDao.updateTipChats(tipId, ListOfSerializableConvoItem(chats.map { it.toSerializable(moshiAdapter) }))
    }

    /**
     * The chat the server returns is appended to the stored chat list only after the network call
     * succeeds.
     */
    override fun sendChat(tipId: String, sendChatRequest: SendChatRequest) = flowGetAndSave(
        save = { tipDao.addTipChat(tipId, it.toSerializable(moshiAdapter)) },
        get = {
            sendChatRequest.files.mapAsync(CoroutineScope(ioContext)) { it.toMultipartPart(uriProcessor) }
                .sequence()
                .flatMapSuspending { parts ->
                    classicTipService.sendChat(tipId, sendChatRequest.jsonPart, parts)
                        .toCoreResponse()
                        .map { it.toMyChat() }
                }
        }
    ).flowOn(ioContext)

    private suspend fun saveInitialChats(tip: Tip, tipConfig: TipConfig?) {
        val tipId = tip.id

        // listOfNotNull skips the header and banner when tipConfig is null. With a config the
        // order is header, tip, banner; with a null config only the tip's own chat, if any,
        // remains.
        val initialChats = listOfNotNull<ConversationItem>(
            (tipConfig?.let { ClassicTipChatHeader(tipConfig.label, tip.location) }),
            tip.toChat(),
            (tipConfig?.let {
                SystemMessageBanner(tipConfig.systemMessageText, AppSession.appDependencies.dateHelper.now)
            })
        )

        tipDao.insertTipChats(
            TipChats(
                tipId,
                ListOfSerializableConvoItem(initialChats.map { it.toSerializable(moshiAdapter) })
            )
        )
    }

    /**
     * Saving also makes sure a chat row exists for the tip, so a tip obtained here rather than
     * through submitTip can still be read by retrieveChats.
     */
    override fun getTip(tipId: String) =
        flowRetrieveGetAndUpdate(
            getFromStorage = { tipDao.getTip(tipId) },
            save = {
                tipDao.upsertTip(it)
                tipDao.insertTipChatsIfEmpty(tipId) //To ensure we have a row for this tip in the DB
            },
            getFromNetwork = { classicTipService.getTip(tipId).toCoreResponse().map { it.toTip() } }
        )

    companion object {
        // For example, orgId "abc" gives "TIP_CONFIG_abc", while a null orgId gives plain
        // "TIP_CONFIG".
        fun prefsTipConfigKey(orgId: String?) = "TIP_CONFIG" + (orgId?.let { "_$orgId" } ?: "")
    }
}
