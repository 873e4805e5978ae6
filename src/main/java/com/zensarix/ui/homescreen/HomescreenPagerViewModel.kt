/*
 * Turns pager events into state changes. Clicks select Home or Inbox, and Started sets the initial
 * position and marks the pager as started.
 */
package com.zensarix.ui.homescreen

import com.dorralio.nxtenterprise.mvrx.MvRxViewModel

class HomescreenPagerViewModel(initialState: HomescreenPagerState) : MvRxViewModel<HomescreenPagerState>(initialState) {

    sealed class Event {
        object HomeClicked : Event()
        object InboxClicked : Event()
        class Started(val initialPosition: HomescreenPagerFragment.PagerPosition): Event()
    }

    /**
     * Each event changes only the fields it names through copy, so clicks never reset started.
     */
    fun handleEvent(event: Event) {
        setState {
            when (event) {
                is Event.HomeClicked -> copy(position = HomescreenPagerFragment.PagerPosition.Home)
                is Event.InboxClicked -> copy(position = HomescreenPagerFragment.PagerPosition.Inbox)
                is Event.Started -> copy(position = event.initialPosition, started = true)
            }
        }
    }
}
