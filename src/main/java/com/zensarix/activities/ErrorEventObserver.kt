/*
 * Logs an error event's content once, at error level, the first time the event is observed; events
 * already handled are skipped.
 */
package com.zensarix.activities

import android.util.Log
import androidx.lifecycle.Observer
import com.zensarix.utils.Event

class ErrorEventObserver<T> : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>) {
        event?.getContentIfNotHandled()?.let {
            Log.e("ErrorEventObserver", "Error event received", it as Exception)
        }
    }
}
