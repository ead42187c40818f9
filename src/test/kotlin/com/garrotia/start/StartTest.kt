package com.garrotia.start

import android.Manifest
import com.garrotia.GarrotiaApplication
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import com.garrotia.home.HomeActivity
import com.garrotia.signin.SignInActivity
import com.garrotia.stubs.StubApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** A cold start from the launcher, through the manifest's application, signed out and after signing in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class StartTest {
    private val server = StubApiServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A loading indicator animates without end: frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        server.start()
        System.setProperty("garrotia.server", server.url.toString())
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun coldStartSignedOutReachesSignIn() {
        assertEquals(SignInActivity::class.java, follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).javaClass)
    }

    @Test
    fun coldStartWithAStoredSessionReachesHome() {
        // Permissions granted earlier, as the onboarding asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        // The browser sign-in hands its tokens back by deep link.
        val tokens = server.state.signIn(server.state.user["email"] as String, "stand-in-password")!!
        val link = Uri.parse("garrotia://unified_login?id_token=${tokens["idToken"]}&refresh_token=${tokens["refreshToken"]}")
        follow(Intent(app, SignInActivity::class.java).setData(link))
        val started = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(HomeActivity::class.java, started.javaClass)
    }

    /** Launches the intent and each activity that it opens in turn; returns the last one. */
    @Suppress("UNCHECKED_CAST")
    private fun follow(first: Intent): Activity {
        var activity = Robolectric.buildActivity(Class.forName(first.component!!.className) as Class<Activity>, first).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next == null) { Thread.sleep(50); continue }
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        return activity
    }
}
