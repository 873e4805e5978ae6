/*
 * Binds a LoadingCircleItem to a row with a circular ProgressBar and two text views. The bar is
 * either frozen at a recorded progress or driven by a ticking timer. display chooses the mode from
 * isStopped and cancels any earlier job, so a rebound holder stops its old ticking.
 * updateProgressEverySecond works out elapsed seconds from the session clock, posts the value to
 * the main thread, waits a second and calls itself. Once the max is reached, it passes a copy of
 * the item carrying the final progress to the listener.
 */
package com.dorralio.chatscreen.loadingcircle

import android.view.View
import android.widget.ProgressBar
import com.fullstory.instrumentation.InstrumentInjector
import com.dorralio.R
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber

class LoadingCircleVH (
        view: View,
        val activityWrapper: LsActivityWrapper<*>
) : BaseHolder<LoadingCircleItem>(view) {

    /**
     * Holds the coroutine from the latest tick; each recursive call replaces it, so cancelling it
     * stops the next tick.
     */
    var job : Job? = null

    /**
     * Loaded once per holder and swapped onto the bar depending on whether the timer has finished.
     */
    val inProgressCircle = InstrumentInjector.Resources_getDrawable(activityWrapper.activity.resources, R.drawable.loading_circle_in_progress)
    val completeCircle = InstrumentInjector.Resources_getDrawable(activityWrapper.activity.resources, R.drawable.loading_circle_complete)

    override fun display(data: LoadingCircleItem, clickListener: (LoadingCircleItem) -> Unit) {
        if (data.isStopped) {
            job?.cancel()
            // Precondition: a stopped item must carry timerProgressWhenStopped, or this throws.
            val progressIfStopped = data.timerProgressWhenStopped!!
            with(itemView.findViewById<ProgressBar>(R.id.loading_circle)) {
                max = data.maxTimeInSeconds
                progress = progressIfStopped
                // For example, with max 65, progress 40 shows the in-progress drawable, and 65 or
                // more shows the complete one.
                progressDrawable = if (progressIfStopped < data.maxTimeInSeconds)
                    inProgressCircle
                else
                    completeCircle
            }
        } else {
            job?.cancel()
            itemView.findViewById<ProgressBar>(R.id.loading_circle).progressDrawable = inProgressCircle
            updateProgressEverySecond(itemView.findViewById<ProgressBar>(R.id.loading_circle), data, clickListener)
        }

        // Runs for both modes; setting secondaryProgress to max keeps the secondary layer full.
        with (itemView.findViewById<ProgressBar>(R.id.loading_circle)) {
            max = data.maxTimeInSeconds
            secondaryProgress = data.maxTimeInSeconds
        }

        itemView.findViewById<LsTextView>(R.id.text_top).run {
            text = data.title
            applyStyle(TextStyleSpec(LsStyles.colors.darkGrey, LsStyles.textStyles.avenirBlack(context), 14F))
        }

        itemView.findViewById<LsTextView>(R.id.text_bottom).run {
            text = "1 minute 5 seconds"
            applyStyle(TextStyleSpec(LsStyles.colors.darkGrey, textSize = 14F))
        }
    }

    /**
     * Immediately sets the progress for the progress bar to the time elapsed since
     * [item.startedAtInSeconds], then updates it in 1 second intervals (using recursion).
     * If the progress bar equals or surpasses [item.maxTimeInSeconds] then
     * we stop the recursion and call [clickListener] so it can act on any PIC
     * that has lapsed on its timer
     */
    fun updateProgressEverySecond(
            view: ProgressBar?,
            item: LoadingCircleItem,
            clickListener: ((LoadingCircleItem) -> Unit)?
    ) {
        if (item.isStopped) return

        val currentTime = AppSession.appDependencies.dateHelper.nowInSeconds.toInt()

        // Progress is recomputed from the clock on each tick, so delay drift does not build up;
        // for example, started at 1000 and now 1030 gives 30.
        val progressValue = currentTime - item.startedAtInSeconds
        Timber.d("CurrentTime = $currentTime, progressValue = $progressValue max = ${item.maxTimeInSeconds}")
        job = launchCoroutineOnIO {
            launchCoroutineOnMain {
                // The bar is only touched while the session still has an activity wrapper.
                if (AppSession.activityWrapper != null) {
                    view?.progress = progressValue
                }
            }

            // Keeps looping only while below max and an activity is present; losing the activity
            // ends the loop silently.
            if (progressValue < item.maxTimeInSeconds && AppSession.activityWrapper != null) {
                Timber.d("Looping with CurrentTime = $currentTime, progressValue = $progressValue max = ${item.maxTimeInSeconds}")
                delay(1000)
                updateProgressEverySecond(view, item, clickListener)
            } else {
                // The listener fires only when time has actually run out, not when the loop ended
                // because the activity went away; for example, progress 66 against max 65 sends a
                // copy with timerProgressWhenStopped = 66.
                if (progressValue >= item.maxTimeInSeconds && !item.isStopped) {
                    Timber.d("Click listener with CurrentTime = $currentTime, progressValue = $progressValue max = ${item.maxTimeInSeconds}")
                    clickListener?.invoke(
                            item.copy(
                                    timerProgressWhenStopped = progressValue

                            )
                    )
                }
            }
        }
    }
}
