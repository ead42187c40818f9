/*
 * Drives the router over a real DefaultNavigator on Robolectric's application, with a resolver
 * that knows only /sign-in and a logger proxy that ignores every call. Tests read results from
 * Robolectric's shadows: the activity started and its extras, the refusal of an unknown path,
 * dispatch to a delegate by type, and the full-screen-intent settings screen.
 */
package com.garrotia.navigation

import android.app.Activity
import android.content.Intent
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ActivityRoute
import unnamed.Logger
import unnamed.RouteResolver
import unnamed.Route2
import unnamed.convert

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger
    /**
     * Extras are converted only when given; any destination but /sign-in resolves to null, which
     * the router is expected to refuse with UnknownDestinationException.
     */
    private val resolver = object : RouteResolver {
        override fun resolve(destination: String, extras: Map<String, Any?>?): Route2? =
            if (destination == "/sign-in") ActivityRoute(Activity::class.java, null, extras?.let { convert(it) }, null, null) else null
    }
    private val router = Router(DefaultNavigator(app, logger), resolver)

    @Test
    fun destinationWithNoScreenInFrontOpensItsActivityInANewTask() {
        router.navigateTo("/sign-in", mapOf("EXTRA_PHONE_NUMBER" to "+33123456789"))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Activity::class.java.name, started.component?.className)
        assertEquals("+33123456789", started.getStringExtra("EXTRA_PHONE_NUMBER"))
        // Masking checks only that NEW_TASK is set, whatever other flags come with it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals("/sign-in", router.getCurrentDestination())
    }

    @Test(expected = UnknownDestinationException::class)
    fun unknownDestinationIsRefused() {
        router.navigateTo("/nowhere")
    }

    private interface NamesView : unnamed.BaseListener { fun showNames(names: String) }

    @Test
    fun viewDelegateCallReachesTheNewestDelegateOfTheGivenType() {
        var shown = ""
        router.addDelegate(object : NamesView { override fun showNames(names: String) { shown = names } })
        // Registered last but not a NamesView, so the typed call must pass over it to the earlier
        // delegate.
        router.addDelegate(object : unnamed.BaseListener {})

        router.callViewDelegateByType<NamesView> { showNames("Ada Lovelace") }

        org.junit.Assert.assertEquals("Ada Lovelace", shown)
    }

    @Test
    fun fullScreenIntentSettingsOpenTheSystemScreenForThisApp() {
        val activity = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Attaching the activity makes it the starter, so the intent is read from its shadow, not
        // the application's.
        router.attachToActivity(activity, null)
        var failed = false

        router.openExternalApp(unnamed.FullScreenIntentSettingsDestination) { failed = true }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(false, failed)
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, started.action)
        // A package: URI naming this app, so the settings screen opens on its entry.
        assertEquals("package:${activity.packageName}", started.dataString)
    }
}
