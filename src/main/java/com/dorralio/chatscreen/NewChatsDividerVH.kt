/*
 * Holds a new-chats divider row, and binding does nothing, so the row shows its view unchanged.
 */
package com.dorralio.chatscreen

import android.view.View
import com.dorralio.nxtenterprise.utils.PatchingBaseHolder
import com.dorralio.nxtenterprise.utils.PatchingListener

class NewChatsDividerVH(view: View) : PatchingBaseHolder<NewChatsDividerItem>(view) {
    override fun displayPatching(data: NewChatsDividerItem, patchingListener: PatchingListener<NewChatsDividerItem>) {}
}
