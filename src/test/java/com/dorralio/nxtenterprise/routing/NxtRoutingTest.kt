/*
 * Checks RouteManager lookups against the routers that registerNxtenterpriseRouters installs. It
 * covers how a url's path segments and query parameters fill a route's fields, which urls yield no
 * route, how the foreground screen on BackStack hides its own route, and when an args object
 * reaches a route. RouteManager and BackStack are shared singletons, so each test clears both
 * before registering and again afterwards, keeping one test's routes or screens out of the next.
 */
package com.dorralio.nxtenterprise.routing

import com.dorralio.annotations.NoArgs
import com.dorralio.nxtenterprise.customviews.textentry.testscreen.FullSizeTextEntryTestRoute
import com.dorralio.nxtenterprise.customviews.textentry.testscreen.TextEntryBarTestRoute
import com.dorralio.nxtenterprise.customviews.textentry.testscreen.TextEntryTestRoute
import com.dorralio.nxtenterprise.customviews.textentry.testscreen.TextEntryTestScreen
import com.dorralio.nxtenterprise.routes.registerNxtenterpriseRouters
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.routing.parse.BadUrlException
import com.dorralio.nxtenterprise.routing.parse.splitUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The routing fixtures, registered as Ls8Activity registers them, resolve their urls and args. */
@RunWith(RobolectricTestRunner::class)
// The part alone, in a plain Application: routing needs nothing of the app's start.
@Config(application = android.app.Application::class)
class NxtRoutingTest {

    @Before
    fun setUp() {
        RouteManager.clearRoutes()
        BackStack.stack.clear()
        // As Ls8Activity.onCreate registers them.
        registerNxtenterpriseRouters()
    }

    @After
    fun tearDown() {
        RouteManager.clearRoutes()
        BackStack.stack.clear()
    }

    /**
     * Wraps the url in a Route and asks RouteManager for a feature route; null means no registered
     * router accepted this url with these args.
     */
    private fun routeFor(url: String, args: Any? = null) =
        RouteManager.getFeatureRouteFor(Route(url), args)

    @Test
    fun fixtureUrlFillsPathSegmentsAndQueryParams() {
        // The inherited-route router is registered before the TestRoute one, so it answers.
        val route = routeFor("zensarix://foo/hello/baz/7?why=y&junk&what=3") as InheritedTestRoute
        assertEquals("hello", route.bar)
        // Segment 7 and parameter what=3 come back as the numbers 7 and 3, so typed fields are
        // converted from the url's text.
        assertEquals(7, route.quux)
        assertEquals("y", route.why)
        assertEquals(3, route.what)
        // which is absent from the query, so it stays null. The valueless junk parameter does not
        // stop the match, while an unknown key with a value (colour=red, below) does.
        assertNull(route.which)
    }

    @Test
    fun urlsThatDoNotMatchEveryTokenAreRejected() {
        // Each null shows one mismatch: a non-numeric segment where quux needs a number, one
        // segment too many, an unknown query key, and a host no router knows.
        assertNull(routeFor("zensarix://foo/hello/baz/seven"))
        assertNull(routeFor("zensarix://foo/hello/baz/7/extra"))
        assertNull(routeFor("zensarix://foo/hello/baz/7?colour=red"))
        assertNull(routeFor("zensarix://nowhere"))
        // A second question mark inside the query is not treated as a miss: splitUrl throws
        // BadUrlException instead of returning.
        assertThrows(BadUrlException::class.java) { "zensarix://foo/a/baz/1?which=a?b".splitUrl() }
    }

    @Test
    fun textEntryTestScreensAreRoutableButNotToTheForegroundScreen() {
        assertTrue(routeFor(TextEntryTestRoute.url) is TextEntryTestRoute)
        assertTrue(routeFor("zensarix://textEntryBarTest") is TextEntryBarTestRoute)
        assertTrue(routeFor("zensarix://fullSizeTextEntryTest/") is FullSizeTextEntryTestRoute)

        // With TextEntryTestScreen in the foreground its own route stops resolving, while the bar
        // screen's route still does.
        BackStack.addToBackStack(TextEntryTestScreen())
        assertNull(routeFor(TextEntryTestRoute.url))
        assertTrue(routeFor("zensarix://textEntryBarTest") is TextEntryBarTestRoute)
    }

    @Test
    fun argsReachTheRouteOnlyWhenTheyAreOfItsArgsType() {
        val args = SpawnOfTestArgs("x")
        val route = routeFor("zensarix://testRouteWithArgs", args) as TestRouteWithArgs
        // assertSame shows the route holds the very args instance passed in, read back through
        // argsWR.
        assertSame(args, route.argsWR?.get())

        // A String is not the args type of TestRouteWithArgs, so no route. TestArgs given to the
        // text-entry route also yields null, while NoArgs reaches it unchanged.
        assertNull(routeFor("zensarix://testRouteWithArgs", "not TestArgs"))
        assertNull(routeFor(TextEntryTestRoute.url, TestArgs("x")))
        assertSame(NoArgs, routeFor(TextEntryTestRoute.url, NoArgs)?.argsWR?.get())
    }
}
