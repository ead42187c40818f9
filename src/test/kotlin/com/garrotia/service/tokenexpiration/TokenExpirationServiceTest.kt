/*
 * Checks that scheduleTokenWillExpireAlarm schedules nothing when the token expires 5 days after
 * the fixed now. Every proxy from fake records each call whose method name starts with schedule,
 * with its first argument, into the shared scheduled list. An empty list therefore shows that no
 * proxied scheduler was asked for an alarm.
 */
package com.garrotia.service.tokenexpiration

import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiAuthRepository
import unnamed.DateFormatter
import unnamed.TimerScheduler

/** No warning alarm of the token expiration once fewer than ten days are left (TokenExpirationAlarmTest covers the alarms set). */
class TokenExpirationServiceTest {

    private val now = Instant.parse("2026-03-01T12:00:00Z")
    private val scheduled = mutableListOf<Pair<String, Long>>()

    /**
     * Records the call before answering it. args[0] is cast to Long, so a schedule method whose
     * first argument is not a Long would throw ClassCastException, and one with no arguments would
     * fail on the null args array.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            if (method.name.startsWith("schedule")) scheduled += method.name to (args[0] as Long)
            answer(method.name)
        } as T

    private fun service(expiry: Instant) = TokenExpirationService(
        fake<DateFormatter> { null },
        fake<TimerScheduler> { Unit },
        Clock.fixed(now, ZoneOffset.UTC),
        fake<ApiAuthRepository> { if (it == "getExpirationDate") Date.from(expiry) else null },
    )

    @Test
    fun noWarningAlarmWhenFewerThanTenDaysAreLeft() = runBlocking {
        // The expiry is 5 days away, inside the ten-day window, so no schedule call is expected.
        service(now.plus(5, ChronoUnit.DAYS)).scheduleTokenWillExpireAlarm()

        assertEquals(emptyList<Pair<String, Long>>(), scheduled)
    }
}
