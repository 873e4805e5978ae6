/*
 * Holds the conversation data and dependencies that the add-location route reads when it builds
 * its screen.
 */
package com.dorralio.connect.addlocation

import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.OngoingCreateConversationData

data class AddLocationArgs(
    val data: OngoingCreateConversationData,
    val deps: ConnectDependencies,
)
