/*
 * Keeps a process-wide registry of push handlers grouped by PushType and routes each incoming
 * LsPush to the handlers for its type. Registering and removing copy the type's list, change the
 * copy and store it back, so a list that handlePush is already iterating is never modified.
 * handlePush calls handlers in list order. After one of them reports success, later handlers run
 * only if shouldHandlePreviouslyHandledPush returns true.
 */
package com.dorralio.nxtenterprise.notifications

import android.content.Context
import com.zensarix.androidannotations.OpenForTesting
import timber.log.Timber

@OpenForTesting
object PushManager {
    @PublishedApi
    internal val handlers = HashMap<PushType, MutableList<PushHandler>>()

    inline fun <reified HandlerType: PushHandler> hasHandler(): Boolean {
        // Searches the lists of all types, not just one, for an instance of the given class.
        return handlers.values.flatten().any { it is HandlerType }
    }

    ///
    /// Register for a specific type of push.
    ///
    @JvmStatic
    fun registerHandler(type: PushType, handler: PushHandler) {
        val allHandlers = handlers[type]?.toMutableList() ?: mutableListOf()

        // The contains check uses equals, so an equal handler is not registered twice for the same
        // type.
        if (allHandlers.contains(handler)) {
            return
        }

        allHandlers.add(handler)

        if (allHandlers.size > 1) {
            allHandlers.sortBy { priorityToCompareAgainst ->
                handler.priority.priority < priorityToCompareAgainst.priority.priority
            }
        }

        handlers[type] = allHandlers
    }

    ///
    /// Unregister from a type of push.
    ///
    @JvmStatic
    fun removeHandler(type: PushType, handler: PushHandler) {
        val allHandlers = handlers[type]?.toMutableList() ?: mutableListOf()
        // Removing a handler that isn't registered still stores the list, which creates an empty
        // entry for an unknown type.
        allHandlers.remove(handler)

        if (allHandlers.size > 1) {
            allHandlers.sortBy { priorityToCompareAgainst ->
                handler.priority.priority < priorityToCompareAgainst.priority.priority
            }
        }

        handlers[type] = allHandlers
    }

    @JvmStatic
    fun handlePush(push: LsPush, context: Context): Boolean {
        // LsPush.from produces NONE for unknown or unparsable pushes, and these are never
        // dispatched.
        if (push.type == PushType.NONE) {
            return false
        }

        // A type with no handlers returns false.
        val typeHandlers = handlers[push.type] ?: mutableListOf()
        var didHandle = false

        typeHandlers.forEach { handler ->
            if (!didHandle || handler.shouldHandlePreviouslyHandledPush()) {
                // Once any handler has returned true, didHandle stays true for the rest of the
                // run.
                didHandle = handler.handlePush(push, context) || didHandle

                // This logs the running flag, so it shows true after any earlier success even if
                // this handler returned false.
                Timber.d("$handler returned $didHandle for $push")
            }
        }

        return didHandle
    }
}
