/*
 * Exercises the request layer and the repository without the app's start, against a stub server
 * and an in-memory Room database that are both rebuilt for each test. setUp installs app
 * dependencies, builds a Retrofit with the same builders the app uses, and wires requests,
 * database and repository in that order; tearDown closes the database and the server. Tokens come
 * from a real login call, and the data extension turns each CoreResponse into its payload or fails
 * the test. One test sends chats with uploaded media; the other saves a trimmed conversation and
 * reads it back.
 */
package com.dorralio.connect

import android.app.Application
import androidx.room.Room
import com.zensarix.controller.utils.UtilFunctions
import com.dorralio.connect.api.ActualConnectRequests
import com.dorralio.connect.api.ConnectRequests
import com.dorralio.connect.api.ConnectService
import com.dorralio.connect.api.requests.ConnectChatBody
import com.dorralio.connect.api.requests.CreateConversationRequest
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.EnterpriseDependencies
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt
import com.zensarix.db.Ls8Database
import com.zensarix.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The part alone, in a plain Application, without the app's start.
@Config(application = Application::class)
class ConnectFlowTest {
    /**
     * Each of these is reassigned by setUp before every test.
     */
    private lateinit var server: StubServer
    private lateinit var db: Ls8Database
    private lateinit var requests: ConnectRequests
    private lateinit var repository: ConnectRepository

    @Before
    fun setUp() {
        server = StubServer(0)
        val app = RuntimeEnvironment.getApplication()
        // Set before the repository is built below, because the repository takes its storage from
        // these dependencies.
        AppSession.appDependencies = EnterpriseDependencies(app)
        // as ConnectModule builds its Retrofit, with the stand-in's base URL
        val retrofit = LsRestAdapterNxt.baseRetrofitBuilder(server.baseUrl().toHttpUrl())
            .client(LsRestAdapterNxt.baseClientBuilder().build())
            .build()
        requests = ActualConnectRequests(retrofit.create(ConnectService::class.java))
        // Main-thread queries are allowed because the repository calls run inside runBlocking on
        // the test thread.
        db = Room.inMemoryDatabaseBuilder(app, Ls8Database::class.java).allowMainThreadQueries().build()
        repository = ConnectRepository(AppSession.appDependencies.storage, db.connectDao(), requests, ConnectMoshiAdapter())
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    private fun signIn(email: String, password: String): String {
        // Login takes the email and the SHA-512 hash of the password as query parameters;
        // newBuilder returns null for an unusable relative path, hence the !!.
        val url = server.baseUrl().toHttpUrl().newBuilder("user/login/")!!
            .addQueryParameter("email", email).addQueryParameter("pass", UtilFunctions.createSHA512(password)).build()
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        // Takes the first "token" string value from the raw JSON; if nothing matches, the !!
        // throws.
        return Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    private fun <T> CoreResponse<T>.data(): T {
        // On failure the assertion message includes the Error's message.
        assertTrue("expected success, got ${(this as? CoreResponse.Error)?.message}", this is CoreResponse.Success)
        return (this as CoreResponse.Success).data
    }

    private fun createConversation(token: String, vararg emails: String) = runBlocking {
        // Sends an empty first list and a null third field; the given emails are passed on as a
        // list.
        requests.createConversation(emptyList(), CreateConversationRequest("Walk me home", "Library", null, emails.toList()), token).data()
    }

    /** Media is uploaded (argument order as ConnectChatMediaProcessor passes it) and sent with a chat; an unknown media id fails the send. */
    @Test
    fun chatCarriesUploadedMediaAndFailsOnUnknownMedia() = runBlocking {
        val alex = signIn(ALEX, "Walk-Safe-2024")
        val id = createConversation(alex, SAM).id
        // Arguments go in the order body, conversation id, content type, token; the result is the
        // new media id used in the chat body below.
        val mediaId = requests.attachChatMedia(JPEG.toRequestBody("image/jpeg".toMediaType()), id, "image/jpeg", alex).data()

        requests.sendChat(id, alex, ConnectChatBody("Photo", listOf(mediaId))).data()
        val last = requests.getConnectChatsById(id, alex).data().data.last()
        // The newest chat carries one attachment, reported as image/jpeg.
        assertEquals(listOf("image/jpeg"), last.attachments.map { it.contentType })

        // Sending with the same media id a second time is expected to fail with 404; a success
        // would make the cast throw.
        val failed = requests.sendChat(id, alex, ConnectChatBody("Again", listOf(mediaId)))
        assertEquals(404, (failed as CoreResponse.Error).code)
    }

    /** Saving an updated conversation keeps its stored chats and unlinks participants no longer in it. */
    @Test
    fun savingAnUpdateKeepsChatsAndDropsRemovedParticipants() = runBlocking {
        val alex = signIn(ALEX, "Walk-Safe-2024")
        val created = createConversation(alex, SAM)
        val full = created.toConversationAndParticipants()
        repository.saveConversationAndParticipants(full)
        // Chats are converted with the owner's account id, which must be present.
        val chats = requests.getConnectChatsById(created.id, alex).data().toMessages(created.owner.accountId!!)
        repository.saveConnectChats(created.id, chats)

        // Saves the same conversation again, keeping only the creating user's own participant.
        repository.saveConversationAndParticipants(full.copy(participants = full.participants.filter { it.emailAddress == ALEX }))

        val stored = repository.getConversationAndParticipantsFromStorage(created.id)!!
        assertEquals(listOf(ALEX), stored.participants.map { it.emailAddress })
        // The chats saved before the update are still stored.
        assertEquals(1, repository.getConnectChats(created.id)!!.size)
    }

    private companion object {
        const val ALEX = "alex.morgan@northfield.edu"
        const val SAM = "sam.reyes@northfield.edu"
        /**
         * A short byte array uploaded with content type image/jpeg; only the type the server
         * reports back is checked.
         */
        val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 1, 2, 3)
    }
}
