/*
 * Keeps Connect accounts, conversations, participants, chats and chat activity, using the dao as
 * the main store, shared preferences for account and activity lists, and the network service for
 * fresh data. On construction a coroutine moves legacy preference entries into dao accounts, loads
 * accounts already saved in preferences into the dao, and then writes the dao's full account list
 * back to preferences. Conversation and invited-participant reads try storage first and fall back
 * to the network, saving network results through the update methods here. The activity list lives
 * only in preferences and is pruned when a conversation is deleted.
 */
package com.dorralio.connect

import com.zensarix.androidannotations.OpenForTesting
import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.listOfSubjectToSubjectOfList
import com.zensarix.reactive.map
import com.dorralio.connect.activity.ConnectChatHistoryItem
import com.dorralio.connect.api.ActualConnectRequests
import com.dorralio.connect.api.ConnectRequests
import com.dorralio.connect.api.requests.UpdateTopicRequest
import com.dorralio.connect.api.responses.GetConversationResponse
import com.dorralio.connect.db.dao.ConnectDao
import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.connect.db.model.ConnectConversation
import com.dorralio.connect.db.model.ConnectConversationParticipant
import com.dorralio.connect.db.model.ConnectInvitedParticipant
import com.dorralio.connect.db.model.ConnectParticipant
import com.dorralio.connect.db.model.ConversationAndParticipants
import com.dorralio.core.ConversationItem
import com.dorralio.core.ListOfSerializableConvoItem
import com.dorralio.core.orEmpty
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.db.Enterprise
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.network.getAsSubjectFromStorageOrNetworkAndUpdateStorage
import com.dorralio.nxtenterprise.network.getFromStorageOrNetworkAndUpdateStorage
import com.dorralio.nxtenterprise.securestorage.TypedStorage
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withIoContext
import com.dorralio.nxtenterprise.utils.withMainContext
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import timber.log.Timber

@OpenForTesting
open class ConnectRepository(
    private val sharedPrefs: LsStorage,
    private val dao: ConnectDao,
    private val service: ConnectRequests,
    val moshi: ConnectMoshiAdapter
) {

    /**
     * Secondary constructor that takes only the dao; storage comes from the app session and the
     * service and Moshi adapter are created here.
     */
    constructor(dao: ConnectDao) : this(
        sharedPrefs = AppSession.appDependencies.storage,
        dao = dao,
        service = ActualConnectRequests(ConnectModule.connectService),
        moshi = ConnectMoshiAdapter()
    )

    /**
     * The order matters: legacy entries become dao accounts first, then preference accounts are
     * added, so the final copy writes back a list holding both.
     */
    init {
        launchCoroutineOnIO {
            migrateFromLegacyConnectInfo()
            insertConnectAccountsFromSharedPrefs()
            copyConnectAccountsToSharedPrefs()
        }
    }

    /**
     * This function transforms all [LegacyConnectInfo] objects into [ConnectAccount] objects.
     *
     * The difference between the two is that [LegacyConnectInfo] requires a connectId, which
     * is dropped; the rest of the [LegacyConnectInfo] is transformed into a [ConnectAccount].
     */
    suspend fun migrateFromLegacyConnectInfo() = withMainContext {
        // A null result, meaning the key is absent or could not be parsed, skips both saving and
        // clearing, so the legacy entry stays in preferences. The entry is cleared only after
        // every converted account has been saved.
        getLegacyConnectInfo()?.let { legacyConnectInfo ->
            legacyConnectInfo.forEach { saveAccount(it.toConnectAccount()) }
            clearLegacyConnectInfo()
        }
    }

    /**
     * Backing field for connectAccountStorage. It stays null until the first access creates the
     * storage.
     */
    private var _connectAccountStorage: TypedStorage<ListOfConnectAccount>? = null

    /**
     * The first access builds the typed storage from moshi and sharedPrefs and caches it in the
     * backing field; later accesses reuse that instance.
     */
    private val connectAccountStorage: TypedStorage<ListOfConnectAccount>
        get() = _connectAccountStorage ?: TypedStorage.create<ListOfConnectAccount>(moshi, sharedPrefs)
            .apply { _connectAccountStorage = this }

    /**
     * Wrapper so the account list is stored as one JSON object with an accounts field rather than
     * a bare array.
     */
    @JsonClass(generateAdapter = true)
    data class ListOfConnectAccount(val accounts: List<ConnectAccount>)

    /**
     * Retrieves any Connect Accounts that may exist in the Shared Preferences and inserts them
     * into the Connect database.
     */
    private suspend fun insertConnectAccountsFromSharedPrefs() = withMainContext {
        /**
         * Only NullPointerException is caught and logged here; any other exception leaves this
         * method.
         */
        try {
            // retrieve yields null when nothing is stored under the key, and then no account is
            // inserted.
            val listOfAccounts = connectAccountStorage.retrieve(connectAccountsKey)?.accounts

            listOfAccounts?.forEach { account ->
                saveAccount(account)
            }

        } catch (e: NullPointerException) {
            Timber.e(e, "ConnectAccountStorage was null")
        }
    }

    /**
     * Copies the Connect Accounts that exist in the database into the Shared Prefs
     */
    private suspend fun copyConnectAccountsToSharedPrefs() {
        try {
            // Writes the complete dao account list under one key, replacing whatever list was
            // stored there before.
            connectAccountStorage.save(connectAccountsKey, ListOfConnectAccount(dao.getAllConnectAccounts()))
        } catch (e: NullPointerException) {
            Timber.e(e, "ConnectAccountStorage was null")
        }
    }


    /**
     * Looks the enterprise up through the app-wide enterprise repository, using the account's
     * enterprise id and auth token.
     */
    suspend fun getEnterprise(account: ConnectAccount): CoreResponse<Enterprise> =
        AppSession.appDependencies.enterpriseRepository.getEnterprise(
            enterpriseId = account.enterpriseId,
            authToken = account.authToken
        )

    /**
     * Gives the enterprise name, or null whenever toNullable yields no enterprise.
     */
    suspend fun getEnterpriseNameOrNull(account: ConnectAccount): String? =
        getEnterprise(account).toNullable()?.enterpriseName

    suspend fun accountsExist() = dao.getAllConnectAccounts().isNotEmpty()

    suspend fun saveAccount(account: ConnectAccount) = dao.insertAccount(account)

    suspend fun findCreatorAccount(): ConnectAccount? {
        return dao.getFirstCreatorAccount()
    }

    suspend fun getAllAccounts() = dao.getAllConnectAccounts()
    suspend fun getAccountByEnterpriseId(enterpriseId: String) =
        dao.getAccountByEnterpriseId(enterpriseId)

    suspend fun getAccountByAccountId(accountId: String) = dao.getAccountByAccountId(accountId)

    suspend fun creatorAccountExists() = dao.getFirstCreatorAccount() != null

    suspend fun setCreatePermissionOnAccount(accountId: String, hasCreatePermission: Boolean) =
        dao.setCreatePermissionOnAccount(
            accountId = accountId,
            hasCreatePermission = hasCreatePermission
        )

    /**
     * Shape of the older stored record. isCreator falls back to false when the JSON omits it.
     */
    @JsonClass(generateAdapter = true)
    data class LegacyConnectInfo(
        val connectId: String,
        val accountId: String,
        val authToken: String,
        val enterpriseId: String,
        val isCreator: Boolean = false
    ) {
        // connectId is dropped, and isCreator becomes hasCreatePermission.
        fun toConnectAccount(): ConnectAccount = ConnectAccount(
            accountId = accountId,
            authToken = authToken,
            enterpriseId = enterpriseId,
            hasCreatePermission = isCreator
        )
    }

    /**
     * Parses the stored string as a list of LegacyConnectInfo. A missing key and a parse failure
     * both give null; a failure is first logged wrapped in an IllegalStateException.
     */
    private suspend fun getLegacyConnectInfo(): List<LegacyConnectInfo>? {
        return try {
            val type =
                Types.newParameterizedType(MutableList::class.java, LegacyConnectInfo::class.java)

            sharedPrefs.retrieveString(legacyConnectInfoKey)?.let {
                moshi.moshi.adapter<List<LegacyConnectInfo>>(type)
                    .fromJson(it)
            }
        } catch (e: Exception) {
            Timber.e(IllegalStateException("getConnectInfos had an error : ${e.localizedMessage}"))
            null
        }
    }

    private suspend fun clearLegacyConnectInfo() {
        sharedPrefs.deleteString(legacyConnectInfoKey)
    }

    suspend fun getConnectInfo(
        conversationId: String,
        authToken: String
    ): CoreResponse<ConnectInfo> {
        // Reads the conversation from storage or the network. The account is the one stored for
        // the conversation's enterprise, and requireNotNull throws inside the mapping block when
        // no such account exists.
        return getConversationAndParticipants(conversationId, authToken)
            .mapCatchingSuspending { conversationAndParticipants ->
                ConnectInfo(
                    conversationId = conversationId,
                    account = requireNotNull(
                        getAccountByEnterpriseId(conversationAndParticipants.conversation.enterpriseId)
                    )
                )
            }
    }

    /**
     * Gives null and saves nothing when no stored account matches the response's enterprise.
     * Otherwise it saves the conversation, keeping the stored chats, and returns the info.
     */
    suspend fun getConnectInfoAndSaveConversation(response: GetConversationResponse): ConnectInfo? =
        dao.getAccountByEnterpriseId(response.enterpriseId)
            ?.let {
                response.toConnectConversation().let { updateConnectConversationExceptChats(it) }
                ConnectInfo(conversationId = response.id, account = it)
            }

    suspend fun getConversationAndParticipantsFromStorage(conversationId: String) =
        dao.getConversationAndParticipants(conversationId)

    suspend fun getConversationFromStorage(conversationId: String) =
        dao.getConversation(conversationId)

    suspend fun updateConnectConversationExceptChats(conversation: ConnectConversation) {
        // If new chats for conversation not provided, keep existing ones to prevent deletion
        val chats = dao.getChats(conversation.conversationId).orEmpty()
        // Any chatList carried by the incoming conversation is always replaced by the stored
        // chats.
        dao.insertConversation(conversation.copy(chatList = chats))
    }

    suspend fun getConversationAndParticipantsFromNetwork(
        conversationId: String,
        authToken: String
    ): CoreResponse<ConversationAndParticipants> = suspend {
        // Any exception from the service call or the mapping is captured by invokeCatching and
        // returned as the response instead of being thrown.
        service.getConnectConversationById(conversationId, authToken)
            .map { it.toConversationAndParticipants() }
    }.invokeCatching()

    suspend fun getConversationAndParticipants(
        conversationId: String,
        authToken: String
    ): CoreResponse<ConversationAndParticipants> =
        getFromStorageOrNetworkAndUpdateStorage(
            getFromStorage = {
                getConversationAndParticipantsFromStorage(conversationId)
            },
            save = ::updateConversationAndParticipants,
            getFromNetwork = {
                getConversationAndParticipantsFromNetwork(conversationId, authToken)
            })

    /**
     * Performs the same steps as updateConversationAndParticipants.
     */
    suspend fun saveConversationAndParticipants(conversationAndParticipants: ConversationAndParticipants) {
        updateConnectConversationExceptChats(conversationAndParticipants.conversation)
        saveParticipantsForConversation(conversationAndParticipants)
    }

    suspend fun saveConversationAndParticipantsIncludingChats(
        conversationAndParticipants: ConversationAndParticipants
    ) = conversationAndParticipants.run {
        // Unlike the update methods, the conversation is inserted as given, so its chatList
        // replaces the stored chats.
        dao.insertConversation(conversation)
        saveParticipantsForConversation(conversationAndParticipants)
    }

    suspend fun updateConversationAndParticipants(conversationAndParticipants: ConversationAndParticipants) {
        updateConnectConversationExceptChats(conversationAndParticipants.conversation)
        saveParticipantsForConversation(conversationAndParticipants)
    }

    suspend fun deleteConversation(conversationId: String) {
        // After the dao row is removed, activity entries for that conversation are filtered out of
        // preferences. An absent activity list stays null.
        dao.deleteConversation(conversationId)
        activityStorage.modify(connectActivityKey) { activity ->
            activity?.filterNot { it.connectInfo.conversationId == conversationId }
        }
    }

    suspend fun saveConversation(conversation: ConnectConversation) {
        dao.insertConversation(conversation)
    }

    /**
     * Participants are inserted first, then the conversation's link rows are replaced by links for
     * exactly this list. A participant missing from the list loses its link, and an empty list
     * leaves the conversation with no links.
     */
    private suspend fun saveParticipantsForConversation(conversationAndParticipants: ConversationAndParticipants) =
        conversationAndParticipants.participants.let { participants ->
            dao.insertParticipants(participants)

            val conversationId = conversationAndParticipants.conversation.conversationId
            dao.replaceParticipantsForConversation(
                conversationId = conversationId,
                participants = participants.map { participant ->
                    ConnectConversationParticipant(
                        participantId = participant.participantId,
                        conversationId = conversationId
                    )
                }
            )
        }

    suspend fun saveConnectChats(conversationId: String, chats: List<ConversationItem>) {
        // Does nothing when the conversation is not in storage. Otherwise the whole chatList is
        // replaced by the given chats, each serialized with moshi.
        getConversationFromStorage(conversationId)?.let { conversation ->
            conversation.copy(
                chatList = ListOfSerializableConvoItem(chats.map {
                    it.toSerializable(moshi)
                })
            ).let { updatedConversation ->
                saveConversation(updatedConversation)
            }
        }
    }

    suspend fun getConnectChats(conversationId: String): List<ConversationItem>? =
        dao.getChats(conversationId)?.items?.mapNotNull {
            it.toConversationItem(moshi)
        }

    suspend fun updateTopic(connectInfo: ConnectInfo, topic: String): CoreResponse<Unit> {

        // Update locally, predicting success
        launchCoroutineOnIO {
            dao.updateTopic(connectInfo.conversationId, topic)
        }

        // Update network
        return withIoContext {
            // The returned response is the network result only.
            service.updateTopic(
                connectInfo.authToken,
                connectInfo.conversationId,
                UpdateTopicRequest(topic)
            )
        }
    }

    /**
     * Gives a subject fed from storage first and then the network; network participants are saved
     * through saveParticipantsForAccount.
     */
    suspend fun getInvitedParticipantsAsSubject(account: ConnectAccount) =
        getAsSubjectFromStorageOrNetworkAndUpdateStorage(
            getFromStorage = {
                getInvitedParticipantsFromStorage(account.accountId)
            },
            save = { participants ->
                saveParticipantsForAccount(account, participants)
            },
            getFromNetwork = {
                getInvitedParticipantsFromNetwork(account)
            }
        )

    /**
     * Combines one subject per account into a single Success that merges every participant list.
     * An account whose response has no value adds nothing: with two accounts, one giving 3
     * participants and one failing, the result is a Success holding 3.
     */
    suspend fun getInvitedParticipantsForAllAccountsAsSubject(): MultiSubject<CoreResponse<List<ConnectParticipant>>> =
        getAllAccounts()
            .map { account ->
                getInvitedParticipantsAsSubject(account)
            }
            .listOfSubjectToSubjectOfList()
            .map { responses ->
                CoreResponse.Success(responses.flatMap { it.toNullable().orEmpty() })
            }

    /**
     * Each participant is inserted and then linked to the account. Unlike conversation
     * participants, existing links are kept, so links only accumulate here.
     */
    suspend fun saveParticipantsForAccount(
        account: ConnectAccount,
        participants: List<ConnectParticipant>
    ) = participants.forEach { participant ->

        dao.insertParticipant(participant)
        dao.insertInvitedParticipant(
            ConnectInvitedParticipant(participant.participantId, account.accountId)
        )
    }

    suspend fun getInvitedParticipantsFromStorage(accountId: String) =
        dao.getInvitedParticipants(accountId)?.participants

    /**
     * Any exception from the call or from InvitedParticipantsMapper is captured by invokeCatching.
     */
    suspend fun getInvitedParticipantsFromNetwork(account: ConnectAccount) =
        suspend {
            service.getParticipants(account.authToken)
                .map(InvitedParticipantsMapper(account))
        }.invokeCatching()

    /**
     * Created on first use. The custom decode reads the JSON as a parameterized List of
     * ConnectChatHistoryItem.
     */
    private val activityStorage by lazy {
        TypedStorage.create<List<ConnectChatHistoryItem>?>(
            moshi,
            sharedPrefs,
            decode = { json ->
                moshi.moshi
                    .adapter<List<ConnectChatHistoryItem>>(
                        Types.newParameterizedType(List::class.java, ConnectChatHistoryItem::class.java)
                    )
                    .fromJson(json)
            }
        )
    }

    suspend fun saveActivity(activity: List<ConnectChatHistoryItem>) =
        activityStorage.save(connectActivityKey, activity)

    /**
     * Gives an empty list when nothing is stored. On a JsonDataException the stored entry is
     * deleted, so later reads start empty; other exceptions leave this method.
     */
    suspend fun retrieveActivity(): List<ConnectChatHistoryItem> = try {
        activityStorage.retrieve(connectActivityKey) ?: emptyList()
    } catch (e: JsonDataException) {
        activityStorage.delete(connectActivityKey)
        emptyList()
    }

    /**
     * Preference keys. Each stored value uses a separate key so the values don't overwrite one
     * another.
     */
    companion object {
        private const val connectAccountsKey = "connectAccountsKey"
        private const val connectActivityKey = "connectActivityKey"
        private const val connectParticipantsKey = "connectPastParticipants"
        private const val legacyConnectInfoKey = "connectInfoKey"
    }
}
