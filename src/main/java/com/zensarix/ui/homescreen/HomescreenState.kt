/*
 * Home screen state: containers start as Loading, both names start empty, and no failure alert
 * shows by default.
 */
package com.zensarix.ui.homescreen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.dorralio.homescreen.models.Container

data class HomescreenState(
    val containers: Async<List<Container>> = Loading(),
    val cartelName: String = "",
    val orgName: String = "",
    val showFailureAlert: Boolean = false
) : MvRxState
