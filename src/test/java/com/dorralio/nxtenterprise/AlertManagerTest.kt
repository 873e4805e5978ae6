package com.dorralio.nxtenterprise

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The part alone, in a plain Application: alerts needs nothing of the app's start.
@Config(application = android.app.Application::class)
class AlertManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun alertScreenGetsTheTextsAndRunsOnlyTheChosenButtonsHandler() {
        val clicks = mutableListOf<String>()
        AlertManager(app).showAlert(
            title = "Sync failed",
            positiveButton = AlertManager.AlertOption("Retry") { clicks += "retry" },
            negativeButton = AlertManager.AlertOption("Cancel") { clicks += "cancel" }
        )

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AlertActivity::class.java.name, intent.component?.className)
        assertEquals("Retry", intent.getStringExtra(AlertManager.positiveKey))
        assertEquals("Cancel", intent.getStringExtra(AlertManager.negativeKey))

        // Only create(): the dialog built in onStart cannot inflate here (see report). Its button
        // listeners push into the subject the activity looked up, as done below.
        val activity = Robolectric.buildActivity(AlertActivity::class.java, intent).create().get()
        activity.subject!!.push(AlertManager.Callback.PositiveClicked)

        assertEquals(listOf("retry"), clicks)
    }

    @Test
    fun alertScreenWithoutARegisteredIdClosesAtOnce() {
        AlertManager(app).showAlert(id = "gone", title = "t")
        val intent = shadowOf(app).nextStartedActivity
        AlertManager.alertResponseMap.remove("gone")

        val activity = Robolectric.buildActivity(AlertActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
    }
}
