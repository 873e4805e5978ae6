package com.zensarix.nxttips.chatbot

import android.app.Application
import com.dorralio.chatscreen.UserChatAction
import com.squareup.moshi.JsonDataException
import com.zensarix.nxttips.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatbotConfigTest {

    private fun branch(name: String): List<ChatbotConfig> {
        val json = RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.chatbot).bufferedReader().readText()
        val branches = JSONArray(json)
        val items = (0 until branches.length()).map { branches.getJSONObject(it) }
            .first { it.getString("branch") == name }.getJSONArray("items")
        return (0 until items.length()).map { items.getJSONObject(it).getChatbotConfig() }
    }

    @Test
    fun scriptStartBranchWaitsForInputThenBranchesOnTipLength() {
        val last = branch("start").last()
        assertSame(AfterAction.WaitForUserInput, last.after)
        assertEquals(
            UserChatAction.Conditional("tip_too_short", UserChatAction.ChangeBranch("too_short"), UserChatAction.ChangeBranch("labels")),
            last.onUserTypedAction
        )
    }

    @Test
    fun scriptLabelsBranchLoadsLabelsWaitsForSubmitAndFinishes() {
        val labels = branch("labels")
        assertEquals(BeforeAction.LoadLabels(500), labels.first().before)
        assertSame(AfterAction.WaitForTipSubmitted, labels[labels.size - 2].after)
        assertSame(AfterAction.Finish, labels.last().after)
    }

    @Test
    fun unknownKeysFallBackAndActionKeysWithoutActionFail() {
        val plain = JSONObject("""{"before": "nonsense", "after": "nonsense", "delay": 300}""").getChatbotConfig()
        assertEquals(BeforeAction.None(300), plain.before)
        assertSame(AfterAction.None, plain.after)

        val performs = JSONObject("""{"after": "perform_action", "action": {"type": "press_button", "button_index": 2}}""").getChatbotConfig()
        assertEquals(UserChatAction.PressButton(2), (performs.after as AfterAction.PerformAction).action)

        for (after in listOf("perform_action", "user_input_replace_and_perform_action")) {
            try {
                JSONObject("""{"after": "$after"}""").getChatbotConfig()
                throw AssertionError("$after without action parsed")
            } catch (expected: JsonDataException) {
            }
        }
        assertTrue(runCatching { JSONObject("""{"on_user_typed_action": {"type": "fly"}}""").getChatbotConfig() }
            .exceptionOrNull() is JsonDataException)
    }
}
