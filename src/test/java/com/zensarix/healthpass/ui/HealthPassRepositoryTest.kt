/*
 * Tests the health pass repository on its own under a plain Application. setUp wires it to an
 * in-memory Room database and to a Retrofit service pointed at a local stub server, and the test
 * reads the stored chat rows back through the same DAO.
 */
package com.zensarix.healthpass.ui

import android.app.Application
import androidx.room.Room
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.EnterpriseDependencies
import com.dorralio.nxtenterprise.media.ActualUriProcessor
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt
import com.zensarix.db.Ls8Database
import com.zensarix.healthpass.api.model.ChatData
import com.zensarix.healthpass.api.service.HealthPassService
import com.zensarix.healthpass.db.HealthPassStatus
import com.zensarix.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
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
class HealthPassRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var db: Ls8Database
    private lateinit var service: HealthPassService
    private lateinit var repo: HealthPassRepository

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppSession.appDependencies = EnterpriseDependencies(app)
        server = StubServer(0)
        // In-memory, so each test starts with no rows; main-thread queries are allowed because the
        // test thread also queries the DAO directly.
        db = Room.inMemoryDatabaseBuilder(app, Ls8Database::class.java).allowMainThreadQueries().build()
        service = LsRestAdapterNxt.baseRetrofitBuilder(server.baseUrl().toHttpUrl())
            .client(LsRestAdapterNxt.baseClientBuilder().build())
            .build()
            .create(HealthPassService::class.java)
        repo = HealthPassRepository(service, ActualUriProcessor(app), db.healthPassDao())
    }

    @After
    fun tearDown() {
        db.close()
        // The database is closed before the stub server; setUp rebuilds both for each test.
        server.close()
    }

    /** A chat sent without network is kept once, as failed, under its storage id for a later resend. */
    @Test
    fun offlineChatIsStoredOnceAsFailed() = runBlocking {
        val chat = ChatData(emptyList(), "Page 2 of the card")
        repo.sendChatNoNetwork(chat, "uuid-1", "hp-1")
        // A second send with the same storage id must not add a row.
        repo.sendChatNoNetwork(chat, "uuid-1", "hp-1")

        // The rows come straight from the DAO, so this checks what was stored: one row, with
        // FAILED status and the chat's body text.
        val rows = db.healthPassDao().getChatRecords()
        assertEquals(1, rows.size)
        assertEquals(HealthPassStatus.FAILED.status, rows[0].status)
        assertEquals("Page 2 of the card", rows[0].bodyText)
        // Deleting by the same storage id leaves the table empty.
        repo.deleteChat("uuid-1")
        assertEquals(0, db.healthPassDao().getChatRecords().size)
    }
}
