/*
 * Builds EnterpriseDependencies on a plain Application and installs it in AppSession. It then
 * wraps its storage in a TypedStorage of string lists, decoded with its moshiAdapter. The test
 * checks that a missing key, or a stored value that is not valid JSON, reads as null, and that
 * modifyIfExists then writes nothing.
 */
package com.dorralio.nxtenterprise.securestorage

import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.EnterpriseDependencies
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The part alone, in a plain Application: the dependencies ZensaRixApplication sets up
// for nxtenterprise are built here the same way.
@Config(application = android.app.Application::class)
class TypedStorageTest {

    private lateinit var deps: EnterpriseDependencies
    private lateinit var storage: TypedStorage<List<String>>

    @Before
    fun setUp() {
        deps = EnterpriseDependencies(RuntimeEnvironment.getApplication())
        AppSession.appDependencies = deps
        storage = TypedStorage.create(deps.moshiAdapter, deps.storage)
    }

    @Test
    fun missingOrUndecodableValuesReadAsNullAndAreNotModified() = runBlocking {
        storage.modifyIfExists("absent") { it + "x" }
        assertNull(deps.storage.retrieveString("absent"))

        deps.storage.saveString("broken", "[not json")
        assertNull(storage.retrieve("broken"))
        // The raw text is still stored afterwards, so a value that fails to decode is never
        // overwritten by the lambda's result.
        storage.modifyIfExists("broken") { it + "x" }
        assertEquals("[not json", deps.storage.retrieveString("broken"))
    }
}
