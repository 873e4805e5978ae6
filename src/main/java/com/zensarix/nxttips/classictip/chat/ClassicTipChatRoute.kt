/*
 * Builds the chat screen for one tip when this route starts. getScreen injects the repository and
 * factories, waits for the first tip value from the repository's Async flow, and wraps it in
 * model, view model and screen. onStartCalled then adds that screen to the activity.
 */
package com.zensarix.nxttips.classictip.chat

import com.zensarix.nxttips.chat.ClassicTipChatManager
import com.zensarix.nxttips.classictip.ClassicTipRepository
import com.zensarix.nxttips.classictip.Ls7TipsStorage
import com.zensarix.nxttips.di.TipsComponent
import com.dorralio.annotations.NoArgs
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.FeatureRoute
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

/**
 * The route pattern keeps the literal placeholder tipId:String, while getUrl fills in a real id.
 */
class ClassicTipChatRoute(val tipId: String) : FeatureRoute<NoArgs>("zensarix://classictip/tipId:String/chat") {

    @Inject
    lateinit var classicTipRepo: ClassicTipRepository
    @Inject
    lateinit var depsFactory: ClassicTipChatDependencies.Factory
    @Inject
    lateinit var ls7TipsStorage: Ls7TipsStorage

    override suspend fun getScreen(): Screen<*, *> {
        // Must run before any lateinit field is read, or the first access below throws.
        TipsComponent.instance.inject(this)

        // If the repository first emits an Async with no value and then one holding a tip,
        // firstOrNull waits and returns that tip. It gives null only if the flow completes without
        // a value.
        val tip = classicTipRepo.getTip(tipId)
                .let(::ClassicTipChatRouteTipFlow)
                .firstOrNull()

        if (tip == null) {
            throw IllegalStateException("Starting tip chat screen but tip with id $tipId not found")
        }

        // Each screen gets a new ClassicTipChatManager of its own.
        return ClassicTipChatScreen(
                ClassicTipChatVM(
                        ClassicTipChatModel(tip),
                        depsFactory.create(ClassicTipChatManager())
                ),
                tipId
        )
    }

    override suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>) {
        activityWrapper.addScreen(getScreen())
    }


    companion object {
        const val url = "zensarix://classictip/tipId:String/chat"

        @JvmStatic
        fun getUrl(tipId: String) = "zensarix://classictip/$tipId/chat"
    }
}
