/*
 * Starts the real application under Robolectric, signed in with chosen permissions, until
 * OnboardingActivity shows, then works on its Compose semantics tree. switchOn finds a row by test
 * tag, invokes its permission switch's click action, and hands the activity the result the system
 * dialog would return, granted or refused. The tests then check the texts shown next or the
 * activity started.
 */
package com.garrotia.onboarding

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** The onboarding: permissions (job 9), the maker's restrictions (job 10), the rationale of a refused permission (job 11). */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class OnboardingJobsTest {

    /**
     * The failure message lists every visible text, so a missing label shows what was on screen.
     */
    private fun expect(text: String) = assertTrue("\"$text\" not on: ${Starts.texts()}", Starts.shows(text))

    /** Switches on the row tagged [row], as a finger on its switch does; answers the dialog it opens, granting with [grant]. */
    private fun switchOn(screen: Activity, row: String, grant: Boolean): Array<String> {
        // Depth-first walk over a node and all its descendants.
        fun SemanticsNode.all(): Sequence<SemanticsNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }
        // Inside the row tagged #row and its #permissionSwitch node, the switch is the first
        // descendant carrying an OnClick action.
        val switch = Starts.screen().first { "#$row" in Starts.label(it) }.all()
            .first { "#permissionSwitch" in Starts.label(it) }.all().first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertFalse("$row is disabled", switch.config.contains(SemanticsProperties.Disabled))
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        Starts.settle()
        // The request the click made; its code and permission names are echoed back in the result.
        val request = shadowOf(screen).lastRequestedPermission
        // Granting in the shadow makes later permission checks agree with the GRANTED results sent
        // below.
        if (grant) shadowOf(Starts.app).grantPermissions(*request.requestedPermissions)
        // The system's answer, as the permission dialog returns it to the activity.
        val results = IntArray(request.requestedPermissions.size) { if (grant) PERMISSION_GRANTED else PERMISSION_DENIED }
        // Delivered under the request's own code, so the activity matches it to the pending
        // request.
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        Starts.settle(2000)
        return request.requestedPermissions
    }

    @Test
    @Config(qualifiers = "h900dp") // A tall screen, so that the list shows the rows switched on.
    fun grantingThePermissionsOfTheOnboardingLeadsHome() {
        // Nothing granted and nothing asked yet, so onboarding opens on the permission step.
        val screen = Starts.signedInStart(granted = emptyArray(), asked = false, until = OnboardingActivity::class.java)
        Starts.settle(2000)
        expect("onboardingPermissionTitle")
        expect("mic_permission")
        // Each switch is expected to request its own permission; the three rows are switched on in
        // order before continuing.
        assertTrue(Manifest.permission.RECORD_AUDIO in switchOn(screen, "togglePermissionMicrophone", grant = true))
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in switchOn(screen, "togglePermissionNotifications", grant = true))
        assertTrue(Manifest.permission.READ_PHONE_STATE in switchOn(screen, "togglePermissionPhone", grant = true))
        Starts.click("onboarding_permission_continue")
        assertEquals(HomeActivity::class.java, Starts.next(10_000).javaClass)
    }

    @Test
    fun aRefusedMicrophoneShowsItsRationale() {
        val screen = Starts.signedInStart(granted = emptyArray(), asked = false, until = OnboardingActivity::class.java)
        Starts.settle(2000)
        switchOn(screen, "togglePermissionMicrophone", grant = false)
        expect("microphoneTitle")
    }

    @Test
    fun restrictedAppsOpenTheMakersAutoStartSettings() {
        // This manufacturer and its auto-start activity, registered in the package manager, give
        // the app a settings screen it can resolve.
        ShadowBuild.setManufacturer("xiaomi")
        val settings = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        shadowOf(Starts.app.packageManager).addActivityIfNotPresent(settings)
        // Without the camera the start counts the apps as restricted.
        val screen = Starts.signedInStart(*Starts.ALL_PERMISSIONS.filter { it != Manifest.permission.CAMERA }.toTypedArray(),
            until = OnboardingActivity::class.java)
        Starts.settle(2000)
        expect("manufacturer_restrictions_title")
        Starts.click("manufacturer_restrictions_disable")
        // The button must start exactly the registered component.
        assertEquals(settings, shadowOf(screen).nextStartedActivity.component)
    }
}
