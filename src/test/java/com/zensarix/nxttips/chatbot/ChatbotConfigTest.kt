/*
 * Checks how getChatbotConfig reads a chatbot step from JSON. Unknown before and after values fall
 * back to None, and the before value keeps its delay. After values that need an action but lack
 * one, and action objects of an unknown type, fail with JsonDataException.
 */
package com.zensarix.nxttips.chatbot

import android.app.Application
import com.dorralio.chatscreen.UserChatAction
import com.squareup.moshi.JsonDataException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatbotConfigTest {

    @Test
    fun unknownKeysFallBackAndActionKeysWithoutActionFail() {
        val plain = JSONObject("""{"before": "nonsense", "after": "nonsense", "delay": 300}""").getChatbotConfig()
        assertEquals(BeforeAction.None(300), plain.before)
        // assertSame shows the fallback after value is one shared object, not a fresh instance.
        assertSame(AfterAction.None, plain.after)

        val performs = JSONObject("""{"after": "perform_action", "action": {"type": "press_button", "button_index": 2}}""").getChatbotConfig()
        assertEquals(UserChatAction.PressButton(2), (performs.after as AfterAction.PerformAction).action)

        for (after in listOf("perform_action", "user_input_replace_and_perform_action")) {
            try {
                JSONObject("""{"after": "$after"}""").getChatbotConfig()
                // This AssertionError is not a JsonDataException, so the catch below lets it
                // through and the test fails if parsing succeeds.
                throw AssertionError("$after without action parsed")
            } catch (expected: JsonDataException) {
            }
        }
        assertTrue(runCatching { JSONObject("""{"on_user_typed_action": {"type": "fly"}}""").getChatbotConfig() }
            .exceptionOrNull() is JsonDataException)
    }
}
