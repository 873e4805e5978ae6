/*
 * Loads a raw JSON resource that holds an array of named branches and turns each branch's "items"
 * array into an ordered queue of conversation items, each paired with a ChatbotConfig. All parsing
 * happens once, in the constructor, and the queues are kept in a map keyed by branch name. Callers
 * then take per-branch copies through loadMessagesForBranch. The chat manager must already expose
 * its vm at construction, because tip summaries read the location model from it and the anonymity
 * setting decides whether anonymity toggles are dropped from every queue.
 */
package com.zensarix.nxttips.chatbot

import android.widget.LinearLayout
import androidx.annotation.RawRes
import com.zensarix.nxttips.R
import com.zensarix.reactive.and
import com.zensarix.reactive.let2
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Message
import com.dorralio.chatscreen.StarRatingConversationItem
import com.dorralio.chatscreen.ToggleItem
import com.dorralio.chatscreen.UserChatAction
import com.dorralio.chatscreen.parseToggleAction
import com.dorralio.chatscreen.parseUserAction
import com.dorralio.chatscreen.buttons.ButtonsItem
import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.chatscreen.labelselect.MultiSelectItem
import com.dorralio.chatscreen.loadingcircle.LoadingCircleItem
import com.dorralio.chatscreen.tipsummary.TipSummaryConversationItem
import com.dorralio.core.ConversationItem
import com.dorralio.core.TheirTypingItem
import com.dorralio.core.TitleItem
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.squareup.moshi.JsonDataException
import org.json.JSONArray
import java.io.IOException
import java.nio.charset.Charset
import java.util.LinkedList

class ChatbotJsonParser(
    @RawRes jsonResource: Int,
    private val chatbotChatManager: ChatbotChatManager
) {
    /**
     * Written only during init and read-only afterwards. If two branches share a name, the later
     * one in the array replaces the earlier one.
     */
    private val branchesByTag: MutableMap<String, LinkedList<Pair<ConversationItem, ChatbotConfig>>> = mutableMapOf()

    init {
        // Reading vm here only checks that the getter does not throw, and such an exception
        // becomes an IllegalStateException. A null vm passes this check.
        try {
            chatbotChatManager.vm
        } catch (e: Exception) {
            throw IllegalStateException("ChatbotChatManager must be started when ChatbotJsonParser is initialized")
        }

        // When loading fails, the empty string it returns makes the JSONArray constructor throw a
        // JSONException, so construction still fails.
        val branches = JSONArray(loadJSONFromAsset(jsonResource))
        for (index in 0 until branches.length()) {
            // optString yields an empty string when "branch" is absent, and optJSONArray yields
            // null when "items" is absent or not an array.
            val branch = branches.getJSONObject(index)
            (branch.optString("branch") and branch.optJSONArray("items")).let2 { branchName: String, itemArray: JSONArray ->
                branchesByTag[branchName] =
                    itemArray.toMessageQueue()
            }
        }
    }

    fun loadMessagesForBranch(branchName: String): LinkedList<Pair<ConversationItem, ChatbotConfig>> {
        // LinkedList.clone is shallow, so callers can poll or remove from their copy without
        // emptying the stored queue, but the Pair objects and conversation items are shared with
        // every other copy of the branch. An unknown name makes the safe cast see null, and the
        // call throws.
        return branchesByTag[branchName]?.clone() as? LinkedList<Pair<ConversationItem, ChatbotConfig>>
            ?: throw IllegalArgumentException("Nonexistent branch: $branchName")
    }

    private fun loadJSONFromAsset(@RawRes jsonResource: Int): String {
        val json: String
        try {
            // The stream's size comes from available() and is filled by a single read call, and
            // the bytes are decoded with the platform's default charset.
            val inputStream = AppSession.appDependencies.application.resources.openRawResource(jsonResource)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            // On an IOException the stack trace is printed and an empty string is returned instead
            // of rethrowing.
            return ""
        }

        return json
    }

    /**
     * Items keep their JSON order. Each one is dispatched on its "type" string, and any unlisted
     * type throws, which aborts the whole constructor.
     */
    private fun JSONArray.toMessageQueue(): LinkedList<Pair<ConversationItem, ChatbotConfig>> {
        val rawMessages = LinkedList<Pair<ConversationItem, ChatbotConfig>>()
        for (index in 0 until length()) {
            val json = getJSONObject(index)
            // Title items ignore any config in the JSON and always get BeforeAction.None(0).
            when (json.optString("type")) {
                "title_item" -> rawMessages.add(
                    Pair(
                        TitleItem(json.optString("text", "text not found"), null),
                        ChatbotConfig(BeforeAction.None(0))
                    )
                )
                "tip_classify" -> {
                    // Each label's id is its position: ["Food", "Service"] becomes MultiItem(0,
                    // "Food") and MultiItem(1, "Service"). A missing "labels" array gives an empty
                    // list.
                    val labels =
                        json.optJSONArray("labels")
                            ?.let { array -> (0 until array.length()).mapNotNull { array.optString(it) } }
                            ?.mapIndexed { labelIndex, label -> MultiItem(labelIndex.toLong(), label) }
                            .orEmpty()
                    // Only a value whose string form is exactly "true" enables feedback. A missing
                    // key or any other value gives false.
                    val feedback = json.optString("feedback") == "true"
                    rawMessages.add(
                        Pair(
                            MultiSelectItem(
                                labels = labels,
                                isFeedback = feedback
                            ),
                            json.getChatbotConfig(after = AfterAction.WaitForUserInput)
                        )
                    )
                }
                "tip_summary" -> {
                    // This requires vm to be set, otherwise !! throws. The
                    // location model is read once at parse time and shared by every copy of this
                    // branch.
                    val locationModel = chatbotChatManager.vm!!.locationVm.model
                    rawMessages.add(
                        Pair(
                            TipSummaryConversationItem(
                                locationModel = locationModel,
                                config = TipSummaryConversationItem.Config.chatbot
                            ),
                            json.getChatbotConfig()
                        )
                    )
                }
                "loading_circle" -> {
                    rawMessages.add(
                        Pair(
                            LoadingCircleItem(
                                maxTimeInSeconds = json.optInt("wait", 100),
                                title = json.optString("title", "title not found")
                            ),
                            json.getChatbotConfig()
                        )
                    )
                }
                "toggle" -> {
                    rawMessages.add(
                        Pair(
                            ToggleItem(
                                actionFromToggled = json.optJSONObject("action")?.let { it.parseToggleAction() },
                                toggleIsOn = json.optBoolean("default_state"),
                                toggleText = json.optString("text")
                            ),
                            json.getChatbotConfig()
                        )
                    )
                }
                "typing" -> {
                    rawMessages.add(
                        Pair(
                            TheirTypingItem(),
                            json.getChatbotConfig()
                        )
                    )
                }
                "connecting_message" -> {
                    // Reuses the typing item and supplies the text to show instead of the bare
                    // typing indicator.
                    rawMessages.add(
                        Pair(
                            TheirTypingItem(text = json.optString("text", "text not found")),
                            json.getChatbotConfig()
                        )
                    )
                }
                "bot_message" -> {
                    // The sender name comes from the chatbot string resource, and the timestamp is
                    // read while parsing, so every copy of the branch carries the same parse-time
                    // time.
                    val message = Message(
                        json.optString("text", "text not found"),
                        AppSession.appDependencies.application.getString(R.string.chatbot),
                        AppSession.appDependencies.dateHelper.now
                    )
                    rawMessages.add(
                        Pair(
                            Chat.Theirs(message, null, emptyList()),
                            json.getChatbotConfig()
                        )
                    )
                }
                "rating_message" -> {
                    // Unlike bot_message, the sender here is the literal "chatbot" and not the
                    // string resource. A missing "title_text" gives an empty title.
                    val message = Message(
                        json.optString("text", "text not found"),
                        "chatbot",
                        AppSession.appDependencies.dateHelper.now
                    )
                    rawMessages.add(
                        Pair(
                            StarRatingConversationItem(
                                chat = Chat.Theirs(
                                    message,
                                    null,
                                    emptyList(),
                                    titleText = json.optString("title_text", "")
                                ),
                                stars = null,
                                interactable = true
                            ),
                            json.getChatbotConfig(after = AfterAction.WaitForUserInput)
                        )
                    )
                }
                "buttons" -> {
                    // A missing or unrecognised orientation throws JsonDataException, which aborts
                    // parsing of every branch.
                    val orientation = when (json.optString("orientation")) {
                        "horizontal" -> LinearLayout.HORIZONTAL
                        "vertical" -> LinearLayout.VERTICAL
                        else -> throw JsonDataException("\"orientation\" field for \"buttons\" item should exist and be \"horizontal\" or \"vertical\"")
                    }
                    // A missing "buttons" array gives an empty button list instead of an error.
                    val buttons = json.optJSONArray("buttons")?.let { array ->
                        (0 until array.length()).map { buttonIndex ->
                            val button = array.getJSONObject(buttonIndex)
                            ButtonsItem.ChatButtonModel(
                                action = button.optJSONObject("action")?.let { it.parseUserAction() },
                                text = button.optString("text").orEmpty(),
                                theme = when (button.optString("style")) {
                                    "accent" -> LsButton.Theme.Accent
                                    "primary" -> LsButton.Theme.Primary
                                    "warn" -> LsButton.Theme.Warn
                                    "basic" -> LsButton.Theme.Basic
                                    else -> LsButton.Theme.Disabled
                                },
                                enabled = button.optBoolean("enabled", true)
                            )
                        }
                    }
                        .orEmpty()

                    rawMessages.add(
                        Pair(
                            ButtonsItem(orientation = orientation, buttons = buttons),
                            json.getChatbotConfig()
                        )
                    )
                }
                else -> {
                    throw IllegalArgumentException("Unrecognized conversation item type: ${json.optString("type")}")
                }
            }
        }

        // Without anonymity enabled, the anonymity toggle is left out
        return if (!isAnonymityEnabled()) {
            // filterNot builds a new list that keeps the order of the remaining items, and it is
            // wrapped back into a LinkedList so the return type stays a queue.
            LinkedList(rawMessages.filterNot { it.first.isAnonymityToggle() })
        }
        else rawMessages
    }

    private fun isAnonymityEnabled(): Boolean {
        // A null vm or a null model counts as enabled, so toggles are kept unless the model
        // explicitly reports anonymity as off.
        return chatbotChatManager.vm?.model?.anonymityEnabled ?: true
    }

    /**
     * Determines if the [ConversationItem] is a toggle whose action sets anonymity
     */
    private fun ConversationItem.isAnonymityToggle(): Boolean {
        // Calls the toggle's action function with true and checks the type of the action it
        // returns. A non-toggle item or a null action gives false.
        return (this as? ToggleItem)?.actionFromToggled?.invoke(true) is UserChatAction.SetAnonymity
    }
}
