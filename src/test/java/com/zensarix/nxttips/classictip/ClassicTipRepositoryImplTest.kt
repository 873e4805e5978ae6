/*
 * Tests the classic tip repository in isolation. Each test builds it against a fresh stub HTTP
 * server and an in-memory Room database, using a Retrofit service whose client adds the token from
 * signing in to that server. Each repository call returns a flow of Async states, and the tests
 * judge only the final one. Fetching chats for an unknown tip id, submitting with an unknown tip
 * type and fetching chats after the server is closed all end in Fail.
 */
package com.zensarix.nxttips.classictip

import android.app.Application
import androidx.room.Room
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.dorralio.nxtenterprise.interceptors.HardcodedAuthTokenHeaderInterceptor
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.EnterpriseDependencies
import com.dorralio.nxtenterprise.media.ActualUriProcessor
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt
import com.zensarix.db.Ls8Database
import com.zensarix.nxttips.TipMoshiAdapter
import com.zensarix.nxttips.classictip.api.model.SubmitTipJsonPart
import com.zensarix.nxttips.classictip.api.model.SubmitTipRequest
import com.zensarix.nxttips.classictip.api.service.ClassicTipService
import com.zensarix.controller.utils.UtilFunctions
import com.zensarix.stubserver.StubServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassicTipRepositoryImplTest {
    private lateinit var server: StubServer
    private lateinit var db: Ls8Database
    private lateinit var repo: ClassicTipRepositoryImpl

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Dependencies are installed before the repository is built, because its storage is taken
        // from them.
        AppSession.appDependencies = EnterpriseDependencies(app)
        // Port 0 lets the server pick a free port; baseUrl() then reports the real address.
        server = StubServer(0)
        // Main-thread queries are allowed because the flows are collected with runBlocking on the
        // test's own thread.
        db = Room.inMemoryDatabaseBuilder(app, Ls8Database::class.java).allowMainThreadQueries().build()
        val service = LsRestAdapterNxt.baseRetrofitBuilder(server.baseUrl().toHttpUrl())
            .client(LsRestAdapterNxt.baseClientBuilder().addInterceptor(HardcodedAuthTokenHeaderInterceptor(signIn())).build())
            .build()
            .create(ClassicTipService::class.java)
        // The repository gets the same dependencies' storage, the in-memory database's tip DAO and
        // the service whose requests carry the signed-in token.
        repo = ClassicTipRepositoryImpl(AppSession.appDependencies.storage, db.tipDao(), service, TipMoshiAdapter(), ActualUriProcessor(app))
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    /**
     * Logs in with a plain OkHttp call outside the repository and pulls the token out of the JSON
     * body with a regex. The non-null assertions make a missing body or token fail the setup.
     */
    private fun signIn(): String {
        // the app sends the SHA-512 of the password (UserLogin)
        val url = server.baseUrl() + "user/login/?email=alex.morgan@northfield.edu&pass=" + UtilFunctions.createSHA512("Walk-Safe-2024")
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        return Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    /**
     * Collects the whole flow into a list and keeps its final element, so earlier states such as
     * loading are ignored. A flow that emits nothing throws NoSuchElementException here.
     */
    private fun <T> Flow<Async<T>>.last(): Async<T> = runBlocking { toList().last() }

    @Test
    fun chatsOfUnknownTipFailWithTipNotFound() {
        val result = repo.retrieveChats("no-such-tip").last()
        assertTrue((result as Fail).error is TipNotFoundException)
    }

    @Test
    fun submitWithUnknownTipTypeFails() {
        val result = repo.submitTip(
            SubmitTipRequest(emptyList(), SubmitTipJsonPart("x", "999999", false, "102", null)), null, "102"
        ).last()
        assertTrue(result is Fail)
    }

    /**
     * The timeout bounds the offline fetch, which has to wait on a server that is no longer
     * listening.
     */
    @Test(timeout = 60000)
    fun chatsOfASubmittedTipFailWhileOffline() {
        val submitted = repo.submitTip(
            SubmitTipRequest(emptyList(), SubmitTipJsonPart("Broken light", "1006", false, "102", null)), null, "102"
        ).last()
        val tipId = (submitted as Success).invoke().id
        // Closing the server after a successful submit makes the next fetch fail at the
        // connection, for a tip that does exist.
        server.close()
        assertTrue(repo.retrieveChats(tipId).last() is Fail)
    }
}
