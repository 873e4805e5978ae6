/*
 * Builds UserChatAction values from org.json objects using snake_case keys, unlike the camelCase
 * names the Moshi adapters read and write.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonDataException
import org.json.JSONObject

fun JSONObject.parseUserAction(): UserChatAction {
    val removePrevious = optBoolean("remove_previous", false)
    // Conditional recurses into true_action and false_action; toggle_anonymity is refused here,
    // even when nested, since only parseToggleAction handles it.
    return when (val actionType = optString("type")) {
        "remove_previous" -> UserChatAction.RemovePrevious()
        "change_branch" -> UserChatAction.ChangeBranch(getString("branch_name"), removePrevious)
        "press_button" -> UserChatAction.PressButton(getInt("button_index"), removePrevious)
        "conditional" -> UserChatAction.Conditional(
            getString("condition"),
            getJSONObject("true_action").parseUserAction(),
            getJSONObject("false_action").parseUserAction(),
            removePrevious
        )

        "toggle_anonymity" -> throw JsonDataException("Action type toggle_anonymity can only be used on a toggle item")
        else -> throw JsonDataException("Unrecognized user action: $actionType")
    }
}

/**
 * Reads only type now; other types are reparsed on each call of the returned function, which
 * ignores its Boolean, so their errors show at call time.
 */
fun JSONObject.parseToggleAction(): (Boolean) -> UserChatAction {
    val actionType = optString("type")
    return when (actionType) {
        "toggle_anonymity" -> { isAnonymous -> UserChatAction.SetAnonymity(isAnonymous) }
        else -> { _ -> parseUserAction() }
    }
}
