/*
 * Signs in through SignInActivity with a deep link carrying tokens minted by the test server's
 * state. Before that it grants permissions and the battery-optimisation exemption and stores a
 * push token in Firebase Messaging, then waits for the language step. One test checks that
 * continuing writes the shown language back over a value changed meanwhile on the server, then
 * leads home. The other, missing only the notification permission, expects the permission step
 * next.
 */
package com.garrotia.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.signin.SignInActivity
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 8: the first sign-in asks for the app's language; continuing saves it to the user's account and goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class OnboardingLanguageJobTest {

    /**
     * The push token that the device's Firebase keeps once Google's servers gave it one: FirebaseMessaging's own store,
     * which its getToken reads before it would ask those servers (unreachable here).
     */
    private fun devicePushToken(token: String) {
        val messaging = FirebaseMessaging.getInstance()
        // Fetches a declared method, private or not, and makes it callable by reflection.
        fun method(owner: Class<*>, name: String, vararg types: Class<*>) = owner.getDeclaredMethod(name, *types).apply { isAccessible = true }
        // getStore is static, hence the null receiver, and takes the application as context.
        val store = method(FirebaseMessaging::class.java, "getStore", Context::class.java).invoke(null, Starts.app)
        val metadata = Class.forName("com.google.firebase.messaging.Metadata")
        // The version code comes from the instance's private metadata field and is saved with the
        // token.
        val version = method(metadata, "getAppVersionCode")
            .invoke(FirebaseMessaging::class.java.getDeclaredField("metadata").apply { isAccessible = true }.get(messaging))
        // The four String arguments are the subtype, the default app's sender id, the token and
        // the version, in that order.
        method(store.javaClass, "saveToken", String::class.java, String::class.java, String::class.java, String::class.java).invoke(store,
            method(FirebaseMessaging::class.java, "getSubtype").invoke(messaging),
            method(metadata, "getDefaultSenderId", FirebaseApp::class.java).invoke(null, FirebaseApp.getInstance()), token, version)
    }

    /**
     * Firebase's token store is a static of FirebaseMessaging and outlives the application in the test JVM: the token goes
     * with the test, or a later test's sign-in completes with it and locks its session on the language step it skips.
     */
    @After
    fun devicePushTokenGoes() {
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, Starts.app)
        // deleteAll empties the whole store, not only this test's token.
        store.javaClass.getDeclaredMethod("deleteAll").apply { isAccessible = true }.invoke(store)
    }

    @Test
    fun theFirstSignInAsksForTheLanguageAndSavesIt() {
        shadowOf(Starts.app).grantPermissions(*Starts.ALL_PERMISSIONS)
        // With every permission and the battery exemption granted, the language step is the one
        // onboarding step the test expects to meet.
        shadowOf(Starts.app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(Starts.app.packageName, true)
        devicePushToken("fcm-device-token")
        val server = Starts.server
        // !! fails the test if the state refuses the fixture user's credentials.
        val tokens = server.state.signIn(server.state.user["email"] as String, "stand-in-password")!!
        // The refresh token's expiration date lies one hour (3_600_000 ms) ahead, so the session
        // reads as valid.
        Starts.follow(Intent(Starts.app, SignInActivity::class.java).setData(Uri.parse("garrotia://unified_login?id_token=${tokens["idToken"]}" +
            "&refresh_token=${tokens["refreshToken"]}&refresh_token_expiration_date=${System.currentTimeMillis() + 3_600_000}")),
            millis = 30_000, until = OnboardingActivity::class.java)
        assertTrue("${Starts.texts()}", Starts.waitFor(20_000) { Starts.shows("onboarding_language_title") })
        // Changed on the server only after the screen shows, so en-US returns only if continuing
        // saves the shown language.
        server.state.user["language"] = "fr-FR"

        Starts.click("#continueButton")
        assertEquals(HomeActivity::class.java, Starts.next(20_000).javaClass)
        assertEquals("en-US", server.state.user["language"])
    }

    @Test
    fun withoutTheNotificationPermissionTheLanguageStepLeadsToThePermissions() {
        // Everything but POST_NOTIFICATIONS, so continuing from the language step should stop at
        // the permissions, not home.
        shadowOf(Starts.app).grantPermissions(*Starts.ALL_PERMISSIONS.filter { it != Manifest.permission.POST_NOTIFICATIONS }.toTypedArray())
        shadowOf(Starts.app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(Starts.app.packageName, true)
        devicePushToken("fcm-device-token")
        val tokens = Starts.server.state.signIn(Starts.server.state.user["email"] as String, "stand-in-password")!!
        Starts.follow(Intent(Starts.app, SignInActivity::class.java).setData(Uri.parse("garrotia://unified_login?id_token=${tokens["idToken"]}" +
            "&refresh_token=${tokens["refreshToken"]}&refresh_token_expiration_date=${System.currentTimeMillis() + 3_600_000}")),
            millis = 30_000, until = OnboardingActivity::class.java)
        assertTrue("${Starts.texts()}", Starts.waitFor(20_000) { Starts.shows("onboarding_language_title") })

        Starts.click("#continueButton")
        assertTrue("${Starts.texts()}", Starts.waitFor(20_000) { Starts.shows("onboardingPermissionTitle") })
    }
}
