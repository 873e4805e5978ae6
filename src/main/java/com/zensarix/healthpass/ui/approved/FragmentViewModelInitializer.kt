/*
 * Builds a fragment's view model through MvRx's provider, keyed by a class name, and subscribes
 * the fragment so state emissions trigger a redraw. The state class is fixed to
 * HealthPassSubmittedState, so any view model passed in must use that state.
 */
package com.zensarix.healthpass.ui.approved

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.zensarix.healthpass.ui.submitted.HealthPassSubmittedState
import kotlin.reflect.KClass

/** Creates the fragment-scoped view model and invalidates the fragment on every state change. */
internal class FragmentViewModelInitializer<VM : BaseMvRxViewModel<HealthPassSubmittedState>>(
    private val fragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val viewModelClassInlined: KClass<VM>
) : Function0<VM> {
    /**
     * Each call fetches the view model and adds another subscription, so it is meant to run once,
     * as the initializer of a lazy delegate.
     */
    override operator fun invoke(): VM {

        // The store key is the name of the second class argument, so it can differ from the class
        // that is instantiated.
        return MvRxViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = HealthPassSubmittedState::class.java,
            viewModelContext = FragmentViewModelContext(
                activity = fragment.requireActivity(),
                args = fragment._fragmentArgsProvider(),
                fragment = fragment
            ),
            key = viewModelClassInlined.java.name
        ).apply {
            // The cast throws ClassCastException if the fragment does not implement MvRxView.
            subscribe(fragment) {
                (fragment as MvRxView).postInvalidate()
            }
        }
    }
}
