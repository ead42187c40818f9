package com.garrotia.calls

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import unnamed.GarrotiaAppComponent
import com.garrotia.signin.SignInActivity
import com.garrotia.stubs.StubApiServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start as StartTest runs it, for the calls part's job tests (until the lead's Starts.kt is in). */
object CallsStart {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Grants the permissions, signs in through the browser sign-in's deep link and starts from the launcher. */
    fun signedInHome(server: StubApiServer): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        val tokens = server.state.signIn(server.state.user["email"] as String, "stand-in-password")!!
        follow(Intent(app, SignInActivity::class.java).setData(
            Uri.parse("garrotia://unified_login?id_token=${tokens["idToken"]}&refresh_token=${tokens["refreshToken"]}")))
        // The permissions were asked for on an earlier start (the onboarding's requests), so this start goes straight home.
        ((app as GarrotiaApplication).generatedComponent() as GarrotiaAppComponent.GarrotiaComponentImpl).permissionRepository().apply {
            isMicrophoneRequested = true; isPhoneRequested = true; isNotificationsRequested = true; isCameraRequested = true; isLocationRequested = true
        }
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, until = HomeActivity::class.java)
    }

    /** Launches the intent and each activity that it opens in turn; returns the last one. */
    @Suppress("UNCHECKED_CAST")
    fun follow(first: Intent, millis: Long = 10_000, until: Class<*>? = null): Activity {
        var activity = Robolectric.buildActivity(Class.forName(first.component!!.className) as Class<Activity>, first).setup().get()
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next == null) { if (activity.javaClass == until) break; Thread.sleep(50); continue }
            if (next.component == null) { println("CALLS not followed: $next"); continue }
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        return activity
    }

    /** Moves the paused clock on, letting the program's background threads answer, until [done] or the time is up. */
    fun settle(millis: Long = 5_000, done: () -> Boolean = { false }): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }
}
