/*
 * Calls TimezoneInteractor.fetchTimeZones against an in-memory repository of five zones listed out
 * of order, then checks the returned identifiers and their selection flags. The analytics, logger
 * and user collaborators are proxies that answer null to every call, and the dispatcher provider
 * is a real one.
 */
package com.garrotia.preferences.working.hours.timezone

import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.AnalyticsTracker3
import unnamed.ApiResult
import unnamed.DispatcherProvider
import unnamed.Logger2
import unnamed.SortableTimezone
import unnamed.TimezoneRepositoryContract
import unnamed.UserRepository

/** The time zone list: the user's zone first, then the zones west of UTC from the furthest, then the others eastwards. */
class TimezoneInteractorTest {

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val zones = object : TimezoneRepositoryContract {
        override suspend fun updateTimezone(timezoneId: String, userId: Int) = ApiResult.Success(Unit)
        // Listed out of offset order; the offset labels run -10:00, -05:00, +00:00, +01:00, +09:00
        // in the expected result, with Paris lifted to the front.
        override suspend fun getAllTimezones() = listOf(
            SortableTimezone("Asia/Tokyo", "Tokyo", "UTC+09:00", "Tokyo"),
            SortableTimezone("America/New_York", "New York", "UTC-05:00", "New York"),
            SortableTimezone("Europe/Paris", "Paris", "UTC+01:00", "Paris"),
            SortableTimezone("Pacific/Honolulu", "Honolulu", "UTC-10:00", "Honolulu"),
            SortableTimezone("Europe/London", "London", "UTC+00:00", "London"),
        )
        // Every id gets the same offset, so the expected order cannot come from this method; of
        // the values given here, only the offset labels match it.
        override suspend fun getTimezoneOffset(id: String) = 0
    }

    @Test
    fun theCurrentZoneComesFirstThenWestToEast() = runBlocking {
        val interactor = TimezoneInteractor(zones, fake<AnalyticsTracker3>(), fake<Logger2>(), fake<UserRepository>(), DispatcherProvider())
        val items = interactor.fetchTimeZones("Europe/Paris")
        assertEquals(
            listOf("Europe/Paris", "Pacific/Honolulu", "America/New_York", "Europe/London", "Asia/Tokyo"),
            items.map { it.identifier },
        )
        // Only the zone passed in as current is flagged, and it is the first item.
        assertEquals(listOf(true, false, false, false, false), items.map { it.isCurrentlySelected })
    }
}
