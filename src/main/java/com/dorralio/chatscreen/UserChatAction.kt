/*
 * Defines the closed set of actions that user input in the chat can produce, each with a
 * removePrevious flag and a type name given to the base constructor. Each subclass gets a
 * Moshi-generated JSON adapter, and Conditional holds a condition string plus a true and a false
 * action.
 */
package com.dorralio.chatscreen

import com.squareup.moshi.JsonClass

/**
 * type is a plain constructor parameter, not a property, so no instance keeps it.
 */
sealed class UserChatAction(
    open val removePrevious: Boolean = false,
    type: String
)  {

    @JsonClass(generateAdapter = true)
    data class ChangeBranch(val branchName: String, override val removePrevious: Boolean = false) : UserChatAction(type = "ChangeBranch")

    @JsonClass(generateAdapter = true)
    data class PressButton(val buttonIndex: Int, override val removePrevious: Boolean = false) : UserChatAction(type = "PressButton")

    /**
     * SetAnonymity does not override removePrevious, so it is always false.
     */
    @JsonClass(generateAdapter = true)
    data class SetAnonymity(val anonymous: Boolean) : UserChatAction(type = "SetAnonymity")

    @JsonClass(generateAdapter = true)
    data class Conditional(
        val condition: String,
        val trueAction : UserChatAction,
        val falseAction: UserChatAction,
        override val removePrevious: Boolean = false
    ): UserChatAction(type = "Conditional")

    @JsonClass(generateAdapter = true)
    class RemovePrevious: UserChatAction(true, "RemovePrevoius")

}
