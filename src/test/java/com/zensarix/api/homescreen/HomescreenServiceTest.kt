package com.zensarix.api.homescreen

import androidx.room.Room
import com.zensarix.controller.utils.UtilFunctions
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zensarix.api.homescreen.typeadapter.HomescreenContainerDeserializer
import com.zensarix.db.Ls8Database
import com.zensarix.db.model.HomescreenConfig
import com.zensarix.stubserver.StubServer
import com.dorralio.homescreen.models.Card
import com.dorralio.homescreen.models.CardIcon
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.homescreen.models.Carousel
import com.dorralio.homescreen.models.Container
import com.dorralio.homescreen.models.ContainerAction
import com.dorralio.nxtenterprise.utils.Base62
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomescreenServiceTest {
    private lateinit var server: StubServer
    private lateinit var db: Ls8Database

    @Before
    fun setUp() {
        server = StubServer(0)
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Ls8Database::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    /** Signs in as sam (admin of 101); the app's AuthorizationInterceptor would add this token. */
    private fun service(): HomescreenService {
        val login = OkHttpClient().newCall(
            Request.Builder()
                .url(server.baseUrl() + "user/login/?email=sam.reyes@northfield.edu&pass=" + UtilFunctions.createSHA512("Dispatch-2024")).build()
        ).execute().body!!.string()
        val token = Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(login)!!.groupValues[1]
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("X-Auth-Token", token).build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(client)
            .build()
            .create(HomescreenService::class.java)
    }

    /** As HomescreenRepository parses the stored config. */
    private fun parse(json: String?): List<Container> =
        GsonBuilder().registerTypeAdapter(Container::class.java, HomescreenContainerDeserializer()).create()
            .fromJson(json, object : TypeToken<List<Container>>() {}.type)

    @Test
    fun homescreenIsFetchedCachedAndParsedIntoContainers() = runBlocking {
        val response = service().getHomescreenContainers(Base62.toBase62(101L))
        assertTrue(response.isSuccessful)
        val dao = db.homescreenConfigDao()
        assertTrue(dao.isEmpty(101L))
        dao.insert(HomescreenConfig(101L, response.body()!!.string()))
        assertFalse(dao.isEmpty(101L))

        val containers = parse(dao.get(101L))
        assertEquals(listOf("nf-report", "nf-emergency", "nf-safewalk", "nf-healthpass", "nf-resources"),
            containers.map { it.id })
        val report = containers[0] as Card
        assertEquals(ContainerAction.ReportTips("1006", false), report.action)
        assertTrue(report.style is CardStyle.Style1)
        val emergency = containers[1] as Card
        assertEquals(ContainerAction.EmergencyScreen(null), emergency.action)
        assertEquals(HomescreenContainerDeserializer.ICON_URL + "siren",
            ((emergency.style as CardStyle.Style3).icon as CardIcon.Url).url)
        assertEquals(ContainerAction.HealthPassSubmit, (containers[3] as Card).action)
        val resources = containers[4] as Carousel
        assertEquals("resources", resources.subType)
        assertEquals(ContainerAction.Call("+16175550199", true, null), resources.cards[2].action)
    }

    @Test
    fun cacheReplacesPerOrganizationAndDeleteEmptiesIt() = runBlocking {
        val dao = db.homescreenConfigDao()
        dao.insert(HomescreenConfig(102L, "[]"))
        dao.insert(HomescreenConfig(102L, "[{}]"))
        dao.insert(HomescreenConfig(201L, ""))
        assertEquals("[{}]", dao.get(102L))
        assertTrue(dao.isEmpty(201L))
        dao.delete(102L)
        assertNull(dao.get(102L))
    }

    @Test
    fun unknownActionIsKeptAsUnknownAndUnknownContainerTypeFailsTheParse() {
        val card = """{"type":"CARD","id":"x","actionType":"Teleport","styleType":"type-9",
            "style":{"title":"T","iconURL":"https://i/x.png","icon":"ignored","iconTint":"nope"}}"""
        val parsed = parse("[$card]").single() as Card
        assertEquals(ContainerAction.Unknown("teleport"), parsed.action)
        assertEquals(CardStyle.Style2("T", null, CardIcon.Url("https://i/x.png", null)), parsed.style)

        val failed = runCatching { parse("""[{"type":"banner","id":"b","styleType":"x","style":{}}]""") }
        assertTrue(failed.exceptionOrNull() is com.google.gson.JsonParseException)
    }
}
