/*
 * Holds observable state for the activity list: recycler items, a loading flag, a create-button
 * flag and an error alert stream. The route builds it with the conversation id from its arguments.
 */
package com.dorralio.connect.activity

import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.Subject
import com.dorralio.nxtenterprise.displayui.AlertData
import com.dorralio.nxtenterprise.displayui.Model
import com.dorralio.nxtenterprise.recyclerviews.RecyclerItem
import com.dorralio.recycleritems.BackArrowItem

class ConnectActivityModel (var lastLeftConversationId: String? = null) : Model {
    /**
     * pushIfEmpty seeds the list with the shared initial items, which the lazy delegate builds
     * once and every model reuses.
     */
    val connectConversations: Subject<List<RecyclerItem>> = Subject<List<RecyclerItem>>().pushIfEmpty(
        connectActivityInitialItems)
    val isLoading: Subject<Boolean> = Subject<Boolean>().push(false)
    val errorLoadingActivity: FutureSubject<AlertData> = FutureSubject()
    val createButtonShown: Subject<Boolean> = Subject<Boolean>().pushIfEmpty(false)
    override fun unsubscribeAll() {

    }

    companion object {
        val connectActivityInitialItems: List<RecyclerItem> by lazy {
            listOf(
                BackArrowItem(),
                ConnectActivityRVI("Connect")
            )
        }
    }
}
