/*
 * Abstract chat push handler; it adds nothing to PushHandler.
 */
package com.dorralio.chatscreen

import com.dorralio.nxtenterprise.notifications.PushHandler

abstract class BaseChatPushHandler: PushHandler
