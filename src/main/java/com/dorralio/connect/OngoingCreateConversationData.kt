package com.dorralio.connect

import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.nxtenterprise.location.LocationAndAddress

/**
 * Holds the state of a conversation being created: a fixed creator account plus mutable
 * participant emails, location, message and topic, all starting empty.
 */
data class OngoingCreateConversationData(val creatorAccount: ConnectAccount, var participantEmails: List<String> = listOf(), var locationAndAddress: LocationAndAddress? = null, var message: String = "", var topic: String = "")
