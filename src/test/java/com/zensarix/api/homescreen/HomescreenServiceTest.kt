/*
 * Tests the homescreen cache table and the container JSON parsing without the app's own startup.
 * Each test gets a fresh in-memory Room database that is closed afterwards. parse builds a Gson
 * with the container deserializer registered. One test checks replace-on-insert per organization,
 * empty detection and delete; the other checks how unknown values are kept or fail the parse.
 */
package com.zensarix.api.homescreen

import androidx.room.Room
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zensarix.api.homescreen.typeadapter.HomescreenContainerDeserializer
import com.zensarix.db.Ls8Database
import com.zensarix.db.model.HomescreenConfig
import com.dorralio.homescreen.models.Card
import com.dorralio.homescreen.models.CardIcon
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.homescreen.models.Container
import com.dorralio.homescreen.models.ContainerAction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The part alone, in a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomescreenServiceTest {
    private lateinit var db: Ls8Database

    @Before
    fun setUp() {
        // Main-thread queries are allowed because Robolectric runs the test body, and so
        // runBlocking, on the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Ls8Database::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
    }

    /** As HomescreenRepository parses the stored config. */
    private fun parse(json: String?): List<Container> =
        GsonBuilder().registerTypeAdapter(Container::class.java, HomescreenContainerDeserializer()).create()
            .fromJson(json, object : TypeToken<List<Container>>() {}.type)

    @Test
    fun cacheReplacesPerOrganizationAndDeleteEmptiesIt() = runBlocking {
        val dao = db.homescreenConfigDao()
        dao.insert(HomescreenConfig(102L, "[]"))
        // A second insert for id 102 replaces the row, so get returns "[{}]", not "[]".
        dao.insert(HomescreenConfig(102L, "[{}]"))
        // A stored empty string counts as empty for isEmpty.
        dao.insert(HomescreenConfig(201L, ""))
        assertEquals("[{}]", dao.get(102L))
        assertTrue(dao.isEmpty(201L))
        dao.delete(102L)
        // After delete, get returns null, not an empty string.
        assertNull(dao.get(102L))
    }

    @Test
    fun unknownActionIsKeptAsUnknownAndUnknownContainerTypeFailsTheParse() {
        val card = """{"type":"CARD","id":"x","actionType":"Teleport","styleType":"type-9",
            "style":{"title":"T","iconURL":"https://i/x.png","icon":"ignored","iconTint":"nope"}}"""
        // The unknown action name is lowercased into Unknown, and the unknown styleType still
        // yields Style2. The icon field plays no part once iconURL is set, and the invalid tint
        // ends as null.
        val parsed = parse("[$card]").single() as Card
        assertEquals(ContainerAction.Unknown("teleport"), parsed.action)
        assertEquals(CardStyle.Style2("T", null, CardIcon.Url("https://i/x.png", null)), parsed.style)

        // An unknown container type is not skipped: the whole list parse throws
        // JsonParseException, which runCatching captures.
        val failed = runCatching { parse("""[{"type":"banner","id":"b","styleType":"x","style":{}}]""") }
        assertTrue(failed.exceptionOrNull() is com.google.gson.JsonParseException)
    }
}
