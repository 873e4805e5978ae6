/*
 * Drives PollingService through the main looper's Robolectric shadow, moving virtual time with
 * idleFor so no real waiting happens. The tests expect the first poll one full interval after
 * start, one per interval after that, and none after stop. With pollNow they expect a poll at
 * once, and a second start must replace the running loop rather than add one.
 */
package com.dorralio.nxtenterprise.utils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollingServiceTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun pollsOncePerIntervalOnMainAndStopsOnStop() {
        var polls = 0
        val service = PollingService(60_000L, Runnable { polls++ })
        service.start()
        looper.idleFor(Duration.ofSeconds(59))
        assertEquals(0, polls)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(1, polls)
        looper.idleFor(Duration.ofSeconds(120))
        // 120 more seconds at a 60_000 ms interval add two polls: 1 + 2 = 3.
        assertEquals(3, polls)

        service.stop()
        looper.idleFor(Duration.ofSeconds(600))
        assertEquals(3, polls)
    }

    @Test
    fun pollNowPollsAtOnceAndRestartKeepsASingleLoop() {
        var polls = 0
        val service = PollingService(60_000L, Runnable { polls++ })
        service.start(pollNow = true)
        looper.idle()
        assertEquals(1, polls)
        service.start(pollNow = true)
        looper.idle()
        assertEquals(2, polls)
        looper.idleFor(Duration.ofSeconds(60))
        // If the second start had left two loops running, this minute would add two polls, not
        // one.
        assertEquals(3, polls)
        service.stop()
    }
}
