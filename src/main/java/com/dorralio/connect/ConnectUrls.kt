package com.dorralio.connect

import com.dorralio.connect.chatscreen.loadingscreen.ConnectDeeplinkResult

object ConnectUrls {

    /**
     * Matches the text anywhere in the URL, whatever scheme precedes it.
     */
    fun isLoadingScreenUrl(url: String) = url.contains("connect/loading")

    fun isConversationUrl(url: String) = url.startsWith(connect) && url.endsWith("chat")

    private const val connect = "zensarix://connect"

    const val connectLoadingScreen = "$connect/loading"

    const val activity = "$connect/activity"

    const val chatFromEnterprise = "$connect/enterprise/enterpriseId:String/conversationId:String/chat"

    const val chat = "$connect/accountId:String/conversationId:String/chat"

    const val viewParticipants = "$connect/accountId:String/conversationId:String/participants"

    const val editParticipants = "$connect/accountId:String/conversationId:String/participants/edit"

    const val addParticipants = "$connect/create/addparticipants"

    const val addLocation = "$connect/create/location"

    const val createMessage = "$connect/create/message"

    const val connectConversationMedia = "$connect/accountId:String/conversationId:String/media"

    const val connectChatMedia =
        "$connect/accountId:String/conversationId:String/chats/chatUUID:String/media"

    @JvmStatic
    fun getConnectChatRoute(accountId: String, conversationId: String): String =
        "$connect/$accountId/$conversationId/chat"

    fun getChatRouteWithEnterprise(enterpriseId: String, conversationId: String): String =
        "$connect/enterprise/$enterpriseId/$conversationId/chat"

    fun getViewParticipantsRoute(accountId: String, conversationId: String): String =
        "$connect/$accountId/$conversationId/participants"

    /**
     * Returns the activity constant as it is, with no parameters filled in.
     */
    @JvmStatic
    fun getActivityRoute(): String =
        activity

    fun getConnectConversationMedia(
        accountId: String,
        conversationId: String
    ) = "$connect/$accountId/$conversationId/media"

    fun getConnectConversationChatMedia(
        accountId: String,
        conversationId: String,
        chatUUID: String
    ) = "$connect/$accountId/$conversationId/chats/$chatUUID/media"

    /**
     * Adds token, conversationId and participantId as query parameters after the loading path, so
     * isLoadingScreenUrl accepts the result.
     */
    fun getConnectLoadingRoute(connectDeeplinkResult: ConnectDeeplinkResult) =
        "$connectLoadingScreen?token=${connectDeeplinkResult.oneTimeUse}&conversationId=${connectDeeplinkResult.conversationId}&participantId=${connectDeeplinkResult.participantId}"

    fun getEditParticipantsRoute(accountId: String, conversationId: String): String =
        "$connect/$accountId/$conversationId/participants/edit"
}
