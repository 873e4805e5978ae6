/*
 * Holds the pager's selected position, Home by default, and whether it has started.
 */
package com.zensarix.ui.homescreen

import com.airbnb.mvrx.MvRxState

data class HomescreenPagerState(val position: HomescreenPagerFragment.PagerPosition = HomescreenPagerFragment.PagerPosition.Home,
                                val started: Boolean = false) : MvRxState
