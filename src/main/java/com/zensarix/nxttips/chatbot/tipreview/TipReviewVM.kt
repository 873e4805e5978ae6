/*
 * Turns screen actions into updates of the reactive model fields: the text-entry flag, the current
 * text and the label list. On submit or on leaving, it copies those fields into the chatbot state.
 * Submitting also sends the model's item with connectMe set and the chosen location.
 * updateChatbotState only acts when chatManager is a ChatbotChatManager, while toChatbotState
 * casts it directly.
 */
package com.zensarix.nxttips.chatbot.tipreview

import com.zensarix.nxttips.chatbot.ChatbotChatManager
import com.zensarix.nxttips.chatbot.ChatbotState
import com.zensarix.nxttips.chatbot.tipreview.TipReviewScreen.Action
import com.zensarix.reactive.replace
import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.core.ChatManager
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LsLocationVM
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

class TipReviewVM(
    override val model: TipReviewModel,
    val locationVM: LsLocationVM,
    val chatManager: ChatManager<*, *>
) : VM<Action, TipReviewModel>(model) {
    override fun handleActions(action: Action) {
        when(action) {
            is Action.TipTextClicked -> handleTipTextClicked()
            is Action.SaveClickedInTextEntry -> handleSaveClickedInTextEntry(action.text)
            is Action.CancelClickedInTextEntry -> handleCancelClickedInTextEntry()
            is Action.LeavingScreen -> handleLeavingScreen(action.locationAndAddress)
            is Action.LabelSelected -> handleLabelSelected(action.item)
            is Action.SubmitTipSelected -> handleSubmitTipSelected(action.locationAndAddress)
        }
    }

    private fun handleSubmitTipSelected(locationAndAddress: LocationAndAddress?) {
        // The chatbot state is updated first, then a copy of the item is sent with connectMe set
        // to true and the given location, which may be null.
        launchCoroutineOnMain {
            updateChatbotState(locationAndAddress)
            chatManager.sendChat(model.item.copy(
                connectMe = true,
                locationAndAddress = locationAndAddress
            ))
        }
    }

    private fun handleLabelSelected(item: MultiItem) {
        // Toggles the tapped label by replacing the entry with a matching labelId with a copy
        // whose selected flag is flipped, so selected=false becomes true. When the label data is
        // null, orEmpty starts from an empty list.
        val newTags = model.labels.data.orEmpty().replace(item.copy(selected = !item.selected)) {
            it.labelId == item.labelId
        }

        model.labels.push(newTags)
    }

    private fun handleLeavingScreen(address: LocationAndAddress?) {
        updateChatbotState(address)
    }

    /**
     * The safe cast makes this a no-op for any other ChatManager type.
     */
    private fun updateChatbotState(address: LocationAndAddress?) {
        (chatManager as? ChatbotChatManager)?.updateState(toChatbotState(address))
    }

    fun toChatbotState(locationAndAddress: LocationAndAddress?): ChatbotState {
        // The plain cast and each !! mean chatManager must be a ChatbotChatManager, and
        // currentText, labels, mediaList and connectMeButtonEnabled must all hold data. Otherwise
        // this throws.
        return (chatManager as ChatbotChatManager).state.copy(
            tipText = model.currentText.data!!,
            tags = model.labels.data!!,
            locationAndAddress = locationAndAddress,
            mediaAttachedToTip = model.mediaList.data!!,
            connectMeButtonEnabled = model.connectMeButtonEnabled.data!!
        )
    }

    private fun handleTipTextClicked() {
        model.textEntryEnabled.push(true)
    }

    private fun handleSaveClickedInTextEntry(text: String) {
        model.currentText.push(text)
        // Save stores the text and then closes entry mode, while cancel closes it without touching
        // currentText.
        model.textEntryEnabled.push(false)
    }

    private fun handleCancelClickedInTextEntry() {
        model.textEntryEnabled.push(false)
    }
}
