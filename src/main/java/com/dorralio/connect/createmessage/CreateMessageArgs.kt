/*
 * Bundles the in-progress conversation data with the dependencies handed to the create-message
 * route.
 */
package com.dorralio.connect.createmessage

import com.dorralio.connect.ConnectDependencies
import com.dorralio.connect.OngoingCreateConversationData

class CreateMessageArgs(val conversationData: OngoingCreateConversationData,
                        val deps: ConnectDependencies)
