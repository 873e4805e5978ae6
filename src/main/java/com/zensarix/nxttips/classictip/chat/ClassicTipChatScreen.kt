/*
 * Shows the chat for one tip on top of the shared default chat screen. The base receives the tip's
 * route URL and a fixed direct-reply key. Conversation item clicks reach the view model as
 * OnConversationItemClicked actions, and patches go to vm.updateChat. When the model arrives, the
 * toolbar takes the tip's label and theme colour. Every view lookup goes through root, so it
 * yields null while root is unset.
 */
package com.zensarix.nxttips.classictip.chat

import androidx.recyclerview.widget.RecyclerView
import com.zensarix.nxttips.R
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.DefaultChatScreen
import com.dorralio.nxtenterprise.customviews.baseui.DismissableChipButton
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.setTopBarColor
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.largeOrAmbientShadow
import com.dorralio.nxtenterprise.utils.PatchingListener
import com.dorralio.nxtenterprise.utils.getThemeColor

class ClassicTipChatScreen(
    override val vm: ClassicTipChatVM,
    private val tipId: String
) : DefaultChatScreen<
        ClassicTipChatModel,
        ClassicTipChatVM,
        ClassicTipChatAdapter>(
        vm,
        ClassicTipChatRoute.getUrl(tipId),
        "CLASSIC_TIP_DIRECT_REPLY_KEY")
{

    /**
     * Built on first access, not at construction, and then reused.
     */
    override val adapter: ClassicTipChatAdapter by lazy {
        ClassicTipChatAdapter(
                activityWrapper,
                PatchingListener(
                    { vm.handleActions(BaseChatScreen.Actions.OnConversationItemClicked(it)) },
                    vm::updateChat
                ),
                tipId
        )
    }
    override val textEntryFragmentContainerId = R.id.text_entry_fragment_container
    /**
     * Includes tipId, so the tag differs for each tip's screen.
     */
    override val textEntryFragmentTag = "text_entry_fragment_classic_tip_$tipId"
    override val layout = R.layout.classic_tip_chat_screen
    /**
     * Looks the view up again on every read instead of caching it.
     */
    override val recyclerView: RecyclerView? get() = root?.findViewById(R.id.chat_recycler)

    override fun subscribeToModel(model: ClassicTipChatModel) {
        // The base subscription runs first, and the top bar and toolbar styling follow it.
        super.subscribeToModel(model)
        activity.setTopBarColor(R.attr.surface0)
        root?.let { root ->
            root.findViewById<Ls8Toolbar>(R.id.toolbar).apply {
                title = model.tip.tipConfig.label
                setBackgroundColor(activity.getThemeColor(R.attr.surface0))
                useBackNavigation()
                applyShadow(activity.largeOrAmbientShadow.copy(50))
                // The navigation icon sends back presses through activityWrapper.
                onNavigationIconClicked = { activityWrapper.onBackPressed() }
            }
        }
    }

    override fun getNewMessagesButton() = root?.findViewById<DismissableChipButton>(R.id.new_messages_button)

    override fun getUnreadMessagesButton() = root?.findViewById<DismissableChipButton>(R.id.unread_messages_button)
}
