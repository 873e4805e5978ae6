/*
 * Shows how long ago a date was and refreshes that text once a minute on the main thread. Each
 * date emitted by timestamp cancels the running refresh loop and starts a new one. Each pass of
 * the loop formats the date, sets the text, then calls onTimeUpdated. Detaching from the window
 * stops the loop, and attaching restarts it.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zensarix.reactive.Subject
import com.dorralio.nxtenterprise.utils.minute
import com.dorralio.nxtenterprise.utils.toTimeSinceSentString
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LsTimeSinceTextView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), CoroutineScope {

    // This context has no Job, so each launch creates an independent job, and cancelling one loop
    // leaves the scope usable for the next.
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    val timestamp: Subject<Date> = Subject()

    var useAgoWhenAbbreviated: Boolean = false

    // useAgoWhenAbbreviated is read each time the text is formatted, so a change applies at the
    // next refresh.
    var processDateToString: (Date) -> String = { date ->
        date.toTimeSinceSentString(context, useAgoWhenAbbreviated)
    }

    var onTimeUpdated: (Context) -> Unit = {}

    private var job: Job? = null

    init {
        // Every emitted date replaces the refresh loop through startJob.
        timestamp.subscribeWith {
            job?.cancel()
            job = startJob()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a cancelled loop is restarted; if no date was ever emitted, job is null and nothing
        // starts.
        if (job?.isCancelled == true) job = startJob()
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        super.onDetachedFromWindow()
    }

    private fun displayText() {
        // The text is cleared only when timestamp.data is null, because the let that sets the text
        // always returns non-null Unit.
        timestamp.data?.let(processDateToString)?.let {
            text = it
        } ?: run {
            text = ""
        }
    }

    // Refreshes the text once a minute.
    private fun startJob() = launch {
        while (true) {
            displayText()
            onTimeUpdated(context)
            delay(minute)
        }
    }
}
