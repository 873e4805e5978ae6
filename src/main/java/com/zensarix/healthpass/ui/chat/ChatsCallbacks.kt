/*
 * Lets a host be asked to reload the chat list.
 */
package com.zensarix.healthpass.ui.chat

interface ChatsCallbacks {
    fun onRefreshChats()
}
