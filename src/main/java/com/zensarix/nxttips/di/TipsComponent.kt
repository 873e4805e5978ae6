/*
 * Defines the TipsScope Dagger subcomponent that combines the explicit, implicit and
 * assisted-inject modules and fills the @Inject members of the listed chat, chatbot, classic-tip
 * and phone classes. A parent creates it through Factory.make, passing the ExplicitTipsModule
 * subclass that supplies runtime objects. The result is stored in the static instance, which
 * callers read before calling inject. Reading instance before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.zensarix.nxttips.di

import com.zensarix.nxttips.chat.ClassicTipChatManager
import com.zensarix.nxttips.chatbot.ChatbotChatManager
import com.zensarix.nxttips.chatbot.ChatbotChatVM
import com.zensarix.nxttips.chatbot.ChatbotLs7ChatManager
import com.zensarix.nxttips.chatbot.ChatbotNavigator
import com.zensarix.nxttips.chatbot.InChatbotPushHandler
import com.zensarix.nxttips.classictip.ClassicTipCommonViewModel
import com.zensarix.nxttips.classictip.chat.ClassicTipChatRoute
import com.zensarix.nxttips.classictip.chat.ClassicTipChatVM
import com.zensarix.nxttips.classictip.messageentry.TipMessageEntryFragment
import com.zensarix.nxttips.classictip.tipselect.ClassicTipNavHost
import com.zensarix.nxttips.classictip.tipselect.TipSelectItemView
import com.zensarix.nxttips.classictip.tipselect.TipSelectViewModel
import com.zensarix.nxttips.phone.ClassicTipPhoneCallExecutor
import dagger.Subcomponent

@TipsScope
@Subcomponent(
    modules = [
        ExplicitTipsModule::class,
        ImplicitTipsModule::class,
        TipsAssistedInjectModule::class
    ]
)
interface TipsComponent {
    companion object {
        /**
         * JvmStatic gives Java callers a static getter and setter; every TipsScope binding is
         * shared only within the component stored here.
         */
        @Suppress("LateinitUsage")
        @JvmStatic
        lateinit var instance: TipsComponent
    }

    fun inject(classicTipChatManager: ClassicTipChatManager)
    fun inject(chatbotChatManager: ChatbotChatManager)
    fun inject(chatbotChatVM: ChatbotChatVM)
    fun inject(chatbotLs7ChatManager: ChatbotLs7ChatManager)
    fun inject(chatbotNavigator: ChatbotNavigator)
    fun inject(inChatbotPushHandler: InChatbotPushHandler)
    fun inject(classicTipCommonViewModel: ClassicTipCommonViewModel)
    fun inject(classicTipChatRoute: ClassicTipChatRoute)
    fun inject(classicTipChatVM: ClassicTipChatVM)
    fun inject(tipMessageEntryFragment: TipMessageEntryFragment)
    fun inject(classicTipNavHost: ClassicTipNavHost)
    fun inject(tipSelectItemView: TipSelectItemView)
    fun inject(tipSelectViewModel: TipSelectViewModel)
    /**
     * Takes the nested Injector rather than ClassicTipPhoneCallExecutor itself, so members are
     * filled on that Injector object.
     */
    fun inject(classicTipPhoneCallExecutorInjector: ClassicTipPhoneCallExecutor.Injector)

    @Subcomponent.Factory
    interface Factory {
        // Passing the module here is how the subclass with real bindings reaches Dagger; a bare
        // ExplicitTipsModule fails its init check before this call.
        fun make(explicitTipsModule: ExplicitTipsModule): TipsComponent
    }
}
