/*
 * Runs the tip requests against a local stub server with a real login. setUp points the shared
 * REST base URL at the stub, logs in over plain HTTP, and builds the requests on a Retrofit
 * service that carries the returned token. tearDown restores the base URL and closes the server.
 * The test walks one chatbot tip from label suggestion through submit, fetch and chat.
 */
package com.zensarix.nxttips.api.ls7

import android.app.Application
import com.dorralio.livesafesdk.tip.Tip
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.EnterpriseDependencies
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt
import com.zensarix.controller.utils.UtilFunctions
import com.zensarix.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActualLs7TipRequestsTest {
    private lateinit var server: StubServer
    private lateinit var requests: ActualLs7TipRequests
    /**
     * Keeps the base URL that was set before the test. The adapter's URL is shared, so later tests
     * would otherwise still aim at the closed stub.
     */
    private lateinit var savedBaseUrl: HttpUrl
    private var userId = 0L

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppSession.appDependencies = EnterpriseDependencies(app)
        server = StubServer(0)
        savedBaseUrl = LsRestAdapterNxt.baseUrl
        LsRestAdapterNxt.baseUrl = server.baseUrl().toHttpUrl()
        // the app sends the SHA-512 of the password (UserLogin)
        val url = server.baseUrl() + "user/login/?email=alex.morgan@northfield.edu&pass=" + UtilFunctions.createSHA512("Walk-Safe-2024")
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        // The token and userid are pulled from the raw login body with regular expressions. The
        // userid arrives as a quoted digit string and is turned into a Long. A missing match fails
        // setUp through !!.
        val token = Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
        userId = Regex("\"userid\"\\s*:\\s*\"(\\d+)\"").find(body)!!.groupValues[1].toLong()
        requests = ActualLs7TipRequests(LsRestAdapterNxt.retrofitWithHardcodedAuth(token).create(Ls7TipService::class.java), app)
    }

    @After
    fun tearDown() {
        LsRestAdapterNxt.baseUrl = savedBaseUrl
        server.close()
    }

    /**
     * Builds a tip for org 102 with the chatbot source type, the given text and label id, and an
     * empty list.
     */
    private fun chatbotTip(text: String, typeId: Long) =
        Ls7Tip(text, 0L, false, null, 102L, Tip.SOURCE_TYPE_ANDROID_CHATBOT, typeId, emptyList(), null)

    @Test
    fun suggestSubmitGetTipAndConversation() = runBlocking {
        val text = "Someone stole my bike and my wallet near the gym"
        // Each cast to CoreResponse.Success throws if the call returned anything else, which is
        // how a failed request fails the test.
        val labels = (requests.suggestLabels(userId, Ls7CategoryLabelRequest(102L, text, true)) as CoreResponse.Success).data
        assertEquals(1012L, labels.first().id)

        val tip = (requests.submitTip(userId, chatbotTip(text, labels.first().id)) as CoreResponse.Success).data
        val fetched = (requests.getTip(userId, tip.eventId) as CoreResponse.Success).data
        assertEquals(text, fetched.description)
        assertEquals(1012L, fetched.eventTypeId)

        requests.sendChat(userId, tip.eventId, Ls7Chat("User", 0L, 0L, "first", userId, null)) as CoreResponse.Success
        requests.sendChat(userId, tip.eventId, Ls7Chat("User", 0L, 0L, "second", userId, null)) as CoreResponse.Success
        // the conversation comes back newest first
        val messages = (requests.getConversation(userId, tip.eventId) as CoreResponse.Success).data.messages
        assertEquals(listOf("second", "first"), messages.map { it.text })
    }
}
