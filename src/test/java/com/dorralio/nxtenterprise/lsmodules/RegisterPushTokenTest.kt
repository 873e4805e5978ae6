package com.dorralio.nxtenterprise.lsmodules

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt
import com.zensarix.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The part alone, in a plain Application: the dependencies ZensaRixApplication sets up
// for nxtenterprise are built here the same way, pointed at the backend stand-in.
@Config(application = android.app.Application::class)
class RegisterPushTokenTest {

    private val server = StubServer(0)
    private lateinit var oldBaseUrl: HttpUrl

    @Before
    fun setUp() {
        oldBaseUrl = LsRestAdapterNxt.baseUrl
        LsRestAdapterNxt.baseUrl = server.baseUrl().toHttpUrl()
        AppSession.appDependencies = EnterpriseDependencies(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        AppSession.getPushToken = null
        LsRestAdapterNxt.baseUrl = oldBaseUrl
        server.close()
    }

    @Test
    fun registrationFailuresComeBackAsErrors() = runBlocking {
        // No push token: no call is made.
        AppSession.getPushToken = { null }
        assertEquals(CoreResponse.Error<Unit>("Could not register"), AppSession.newRegisterPushToken("t", "102"))

        // Rejected by the backend: the HTTP status is kept.
        AppSession.getPushToken = { "fcm-token-1" }
        val rejected = AppSession.newRegisterPushToken("not-a-token", "102")
        assertEquals(401, (rejected as CoreResponse.Error).code)

        // Backend unreachable: the header interceptor turns the failure into a 999 response.
        server.close()
        val unreachable = AppSession.newRegisterPushToken("t", "102") as CoreResponse.Error
        assertEquals(999, unreachable.code)
    }
}
