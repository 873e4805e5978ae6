/*
 * Holds a message's body text with its type, compared by value.
 */
package com.dorralio.chatscreen

data class Content(
        val bodyText: String,
        val type: String
)
