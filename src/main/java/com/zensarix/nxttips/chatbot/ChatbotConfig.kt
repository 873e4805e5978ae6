/*
 * Builds a ChatbotConfig from one JSON object. Each of the four settings uses the caller's
 * argument when it is given and otherwise is read from the JSON. A missing or unknown "before" or
 * "after" value falls back to None. An "after" value that needs an action throws JsonDataException
 * when the "action" object is missing or parseUserAction returns null.
 */
package com.zensarix.nxttips.chatbot

import com.dorralio.chatscreen.UserChatAction
import com.dorralio.chatscreen.parseUserAction
import com.squareup.moshi.JsonDataException
import org.json.JSONObject

/**
 * The constructor's default waits with a delay of 1000 and loads nothing. The JSON path defaults
 * the delay to 0 instead, so {"before":"load_labels"} gives LoadLabels(0).
 */
data class ChatbotConfig(
    val before: BeforeAction = BeforeAction.None(1000),
    val after: AfterAction = AfterAction.None,
    val onUserTypedAction: UserChatAction? = null,
    val onUserStartedTypingAction: UserChatAction? = null
)

fun JSONObject.getChatbotConfig(
  before: BeforeAction? = null,
  after: AfterAction? = null,
  onUserTypedAction: UserChatAction? = null,
  onUserStartedTypingAction: UserChatAction? = null,
): ChatbotConfig = ChatbotConfig(
  before = before ?: getBefore(),
  after = after ?: getAfter(),
  onUserTypedAction = onUserTypedAction ?: getOptUserTypedAction(),
  onUserStartedTypingAction = onUserStartedTypingAction ?: getOptUserStartedTypingAction()
)

private fun JSONObject.getBefore(): BeforeAction {
  /**
   * The delay is read on its own and applies to whichever before action is chosen, including None.
   */
  val delay = optInt("delay", 0)
  return when (optString("before", "")) {
    "load_labels"     -> BeforeAction.LoadLabels(delay)
    "load_org_labels" -> BeforeAction.LoadOrgLabels(delay)
    else              -> BeforeAction.None(delay)
  }
}

private fun JSONObject.getAfter(): AfterAction {
  return when (optString("after", "")) {
    "finish"                                -> AfterAction.Finish
    "wait_for_tip_submitted"                -> AfterAction.WaitForTipSubmitted
    "user_input_replace"                    -> AfterAction.WaitForUserInput
    "user_input_replace_and_perform_action" -> {
      // Both a missing "action" object and an action that fails to parse end in the throw below.
      this.optJSONObject("action")?.parseUserAction()?.let { action ->
        AfterAction.WaitForUserInputAndPerformAction(action)
      } ?: throw JsonDataException("Expecting action object for \"after\": \"user_input_replace_and_perform_action\"")
    }
    "perform_action"                        -> {
      this.optJSONObject("action")?.parseUserAction()?.let { action ->
        AfterAction.PerformAction(action)
      } ?: throw JsonDataException("Expecting action object for \"after\": \"perform_action\"")
    }
    else                                    -> AfterAction.None
  }
}

/**
 * Both user actions are optional: a missing key gives null without an error.
 */
private fun JSONObject.getOptUserTypedAction(): UserChatAction? {
  return this.optJSONObject("on_user_typed_action")?.parseUserAction()
}

private fun JSONObject.getOptUserStartedTypingAction(): UserChatAction? {
  return this.optJSONObject("on_user_started_typing_action")?.parseUserAction()
}
