/*
 * Base for routes that pair a url with weakly held arguments; subclasses supply the screen and a
 * start hook. start, on the main coroutine, first applies any back-stack option through the ui
 * manager, then runs onStartCalled, then the callback. pullScreenFromBackstack removes and returns
 * the first shared BackStack screen whose url matches, or null if none does.
 */
package com.dorralio.nxtenterprise.routing

import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.routing.backstack.BackStackOptions
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import java.lang.ref.WeakReference

@Suppress("UNCHECKED_CAST")
abstract class FeatureRoute<ARGS : Any>(val url: String, var argsWR: WeakReference<ARGS>? = null){

    abstract suspend fun getScreen(): Screen<*, *>

    abstract suspend fun onStartCalled(activityWrapper: LsActivityWrapper<*>)

    fun start(activityWrapper: LsActivityWrapper<*>?, backStackOptions: BackStackOptions?, callback: () -> Unit = {}){
        // A null activityWrapper skips everything, including the callback.
        activityWrapper?.let { activityWrapper ->
            launchCoroutineOnMain {
                backStackOptions?.let { nonNullOptions ->
                    activityWrapper.uiManager
                        .handleBackStackOption(nonNullOptions)
                }

                onStartCalled(activityWrapper)
                callback()
            }
        }


    }

    //try to pull from back stack
    fun pullScreenFromBackstack(): Screen<*, *>? {
        // Only the first match leaves the stack.
        return BackStack.stack.firstOrNull { it.lsUrl == url }?.let { screen ->
            BackStack.stack.remove(screen)
            screen
        }
    }
}
