package com.zensarix.nxttips.classictip.chat

import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipChatNotifications
import com.zensarix.nxttips.classictip.chat.notifications.ClassicTipInChatPushHandler
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.DefaultChatVM
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.location.LsGeocoder
import com.dorralio.nxtenterprise.notifications.PushManager
import com.dorralio.nxtenterprise.notifications.PushType
import javax.inject.Inject

class ClassicTipChatVM(
    model: ClassicTipChatModel,
    deps: ClassicTipChatDependencies
) : DefaultChatVM<ClassicTipChatModel, ClassicTipChatVM>(model, deps) {

    @Inject
    override lateinit var nav: NavigationEventEmitter

    @Inject
    lateinit var notifications: ClassicTipChatNotifications

    @Inject
    lateinit var geocoder: LsGeocoder

    /**
     * One instance, so the handler removed on leaving is the one registered on entering.
     */
    private val pushHandler by lazy { ClassicTipInChatPushHandler(this) }

    init {
        // Injection runs at construction, so nav and notifications are set before any action.
        TipsComponent.instance.inject(this)
    }

    override fun dismissDirectReplyNotification(chat: Chat) {
        notifications.dismissNewMessageNotification(model.tip.id)
    }

    override fun handleOnEnterScreen() {
        super.handleOnEnterScreen()
        // Messages for this tip now show in the chat, so its notification is cleared.
        notifications.dismissNewMessageNotification(model.tip.id)
        PushManager.registerHandler(PushType.LS7_CHAT, pushHandler)
    }

    override fun handleLeavingScreen() {
        PushManager.removeHandler(PushType.LS7_CHAT, pushHandler)
        super.handleLeavingScreen()
    }
}
