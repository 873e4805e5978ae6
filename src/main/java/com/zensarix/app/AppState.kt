/*
 * Holds one shared MultiSubject typed to DynamicScreens as application state.
 */
package com.zensarix.app

import com.zensarix.model.configurables.DynamicScreens
import com.zensarix.reactive.MultiSubject

class AppState {
    val daaMultiSubject = MultiSubject<DynamicScreens>()
}
