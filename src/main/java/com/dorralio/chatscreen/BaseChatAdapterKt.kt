package com.dorralio.chatscreen

import com.dorralio.nxtenterprise.utils.PatchingBaseHolder
import com.dorralio.nxtenterprise.utils.PatchingListener

/**
 * RecyclerView view type ids, used as keys of viewTypeToDataMap. They must stay distinct.
 */
const val MINE = 1
const val THEIRS = 2
const val THEIRS_TYPING = 3
const val TITLE = 4
const val LABEL_SELECT = 5
const val TIP_SUMMARY = 6
const val CHATBOT_BANNER = 7
const val STAR_RATING = 8
const val BUTTONS = 9
const val LOADING_CIRCLE = 10
const val CONNECT_TITLE = 11
const val TOGGLE = 12
const val CONNECT_MAP_AND_MEDIA = 13
const val NEW_CHATS_DIVIDER = 14
const val CLASSIC_TIP_HEADER = 15
const val SYSTEM_MESSAGE_BANNER = 16

/** Wraps a holder of a subtype so it can be used where a holder of the supertype is expected; data of other types is ignored. */
@Suppress("UNCHECKED_CAST")
fun <T : Any, U : T> PatchingBaseHolder<U>.downcast(): PatchingBaseHolder<T> = object : PatchingBaseHolder<T>(itemView) {
    override fun displayPatching(data: T, patchingListener: PatchingListener<T>) {
        // Adapts the outer listener so the wrapped holder can report items and patches typed as U.
        val upcastPatchingListener = PatchingListener<U>({ data ->
            patchingListener.callOnItem(data)
        }, { uuid, patch ->
            patchingListener.callOnPatch(uuid) {
                (it as? U)?.let { it1 -> patch(it1) } ?: it
            }
        })
        (data as? U)?.let { this@downcast.displayPatching(it, upcastPatchingListener) }
    }
}
