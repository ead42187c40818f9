/*
 * Runs TokenExpirationService with a real AlarmScheduler on Robolectric's AlarmManager and a clock
 * fixed at one instant. Both scheduling calls run, then every scheduled alarm is read back as a
 * map from intent action to trigger time. The auth repository proxy answers only
 * getExpirationDate, with an expiry 30 days after the fixed now.
 */
package com.garrotia.service.tokenexpiration

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit.DAYS
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AlarmScheduler
import unnamed.ApiAuthRepository
import unnamed.DateFormatter
import unnamed.Logger2

/** A session that expires in 30 days gets a warning alarm 10 days before, and one at expiry, both for the token-expiration receiver. */
@RunWith(RobolectricTestRunner::class)
class TokenExpirationAlarmTest {

    /**
     * Proxy whose every method returns answer(method name), using the test class's loader.
     * Overloads that share a name get the same answer.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun anExpiringSessionSchedulesTheWarningAndTheExpiry() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!
        val now = Instant.parse("2026-03-01T12:00:00Z")
        val expiry = now.plus(30, DAYS)
        // Only getExpirationDate answers; every other method of this proxy returns null.
        val session = answering<ApiAuthRepository> { if (it == "getExpirationDate") Date.from(expiry) else null }
        val service = TokenExpirationService(
            answering<DateFormatter> { false }, AlarmScheduler(context, alarmManager, answering<Logger2> { null }),
            Clock.fixed(now, ZoneOffset.UTC), session,
        )

        service.scheduleTokenWillExpireAlarm()
        service.scheduleTokenExpiredAlarm()

        // Keyed by action, so two alarms with the same action would collapse into one entry and
        // fail the comparison.
        val alarms = shadowOf(alarmManager).scheduledAlarms.associate {
            shadowOf(it.operation).savedIntent.action to it.triggerAtTime
        }
        // Worked numbers: expiry is now plus 30 days, and the warning fires 10 days before it, at
        // now plus 20 days. Both times are in epoch milliseconds.
        assertEquals(
            mapOf("actionTokenWillExpire" to expiry.minus(10, DAYS).toEpochMilli(), "actionTokenExpired" to expiry.toEpochMilli()),
            alarms,
        )
        // Only the first scheduled alarm's target component is checked.
        assertEquals(
            TokenExpirationAlarmBroadcastReceiver::class.java.name,
            shadowOf(shadowOf(alarmManager).scheduledAlarms.first().operation).savedIntent.component?.className,
        )
    }
}
