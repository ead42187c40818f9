/*
 * Drives the boot-completed broadcast receiver under Robolectric and reads back the alarms it
 * scheduled. NoMembersApp is the test application, so nothing is injected and the test sets the
 * receiver's fields by hand. The answering helper builds interface proxies whose methods answer by
 * method name alone. The real AlarmScheduler, TokenExpirationService and PermissionService run
 * against the shadow AlarmManager. The set of scheduled intent actions is then compared for a
 * signed-out boot and a signed-in boot.
 */
package com.garrotia.service

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garrotia.service.permission.PermissionService
import com.garrotia.service.tokenexpiration.TokenExpirationService
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit.DAYS
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AlarmScheduler
import unnamed.ApiAuthRepository
import unnamed.AppScope
import unnamed.SessionController2

/** The receiver's members are set by the test; the component it injects from has nothing to add. */
class NoMembersApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Returns a bare object as the component, which leaves the receiver's fields for the test to
     * set.
     */
    override fun generatedComponent(): Any = Any()
}

/** After a reboot the token alarms are set again; the mandatory permissions check only while signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NoMembersApp::class)
class BootAndPackageBroadcastReceiverTest {

    /**
     * Each call on the proxy is answered by the lambda from the method's name; arguments are
     * ignored. A null answer for a method that returns a primitive fails when it is unboxed.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun bootReschedulesTheTokenAlarmsAndThePermissionsCheckOnlyWhenSignedIn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!
        // The clock is fixed, so the expiration date 30 days ahead yields the same alarm times on
        // each run.
        val now = Instant.parse("2026-03-01T12:00:00Z")
        val clock = Clock.fixed(now, ZoneOffset.UTC)
        // One scheduler and one AlarmManager serve both boots, so the second boot's result also
        // covers the alarms left from the first. Because the result is a set, repeated actions
        // collapse into one.
        val alarms = AlarmScheduler(context, alarmManager, answering { null })
        fun boot(signedIn: Boolean): Set<String?> {
            BootAndPackageBroadcastReceiver().apply {
                // The repository's getExpirationDate answers 30 days after the fixed now; every
                // other call on it returns null.
                tokenExpirationService = TokenExpirationService(answering { false }, alarms, clock,
                    answering<ApiAuthRepository> { if (it == "getExpirationDate") Date.from(now.plus(30, DAYS)) else null })
                // Every proxy here answers null except getCalendar, which returns a fresh
                // Calendar.
                permissionService = PermissionService(context, answering { null }, answering { null },
                    answering { null }, alarms, answering { if (it == "getCalendar") Calendar.getInstance() else null }, clock)
                // isAuthenticated is the only call on the session controller that gives a real
                // answer, and it carries the signedIn flag into the receiver.
                sessionController = answering<SessionController2> { if (it == "isAuthenticated") signedIn else null }
                // Unconfined dispatchers run coroutine work started by onReceive on this thread
                // until its first suspension, and the alarm check right after relies on that.
                appScope = AppScope(Dispatchers.Unconfined)
                dispatchers = answering { Dispatchers.Unconfined }
            }.onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
            // Each scheduled alarm's PendingIntent is unwrapped through its shadow to the saved
            // intent's action.
            return shadowOf(alarmManager).scheduledAlarms.map { shadowOf(it.operation).savedIntent.action }.toSet()
        }

        // Signed out, only the two token alarms are set.
        assertEquals(setOf("actionTokenWillExpire", "actionTokenExpired"), boot(signedIn = false))
        // Signed in, the mandatory permissions check alarm is added to the two token alarms.
        assertEquals(setOf("actionTokenWillExpire", "actionTokenExpired", "action_mandatory_permissions_check"), boot(signedIn = true))
    }
}
