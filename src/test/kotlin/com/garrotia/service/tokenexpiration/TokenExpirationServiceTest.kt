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

/** The warning alarm of the token expiration: ten days ahead of expiry, and only while that lies ahead. */
class TokenExpirationServiceTest {

    private val now = Instant.parse("2026-03-01T12:00:00Z")
    private val scheduled = mutableListOf<Pair<String, Long>>()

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
    fun theWarningAlarmIsSetTenDaysBeforeExpiry() = runBlocking {
        val expiry = now.plus(30, ChronoUnit.DAYS)

        service(expiry).scheduleTokenWillExpireAlarm()

        assertEquals(listOf("scheduleUntil" to expiry.minus(10, ChronoUnit.DAYS).toEpochMilli()), scheduled)
    }

    @Test
    fun noWarningAlarmWhenFewerThanTenDaysAreLeft() = runBlocking {
        service(now.plus(5, ChronoUnit.DAYS)).scheduleTokenWillExpireAlarm()

        assertEquals(emptyList<Pair<String, Long>>(), scheduled)
    }
}
