/*
 * Builds TimezoneViewModel over small object fakes: a two-zone repository whose check follows the
 * current id it is given, a case-sensitive substring filter, and an updater whose result each test
 * picks. The presenter is real and the router is a proxy that answers null. After driving the view
 * model, each test idles the Robolectric main looper and then reads either the timezones state
 * flow or the click events collected on an unconfined scope.
 */
package com.garrotia.preferences.working.hours.timezone

import android.os.Looper
import com.garrotia.navigation.IRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DomainItem
import unnamed.TimeZoneRepository
import unnamed.TimeZoneViewState
import unnamed.TimezoneEvent
import unnamed.TimezoneFilter
import unnamed.TimezoneUpdateFailed
import unnamed.TimezoneUpdated
import unnamed.TimezoneUpdater

/** Picking a time zone: the list shows the current one checked, a search narrows it, and a failed change says so. */
@RunWith(RobolectricTestRunner::class)
class TimezoneViewModelTest {

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, _, _ -> null } as IRouter
    private val zones = object : TimeZoneRepository {
        // An item is checked only when its id equals the id the view model passes in, so the check
        // shows whether onLaunched forwarded the current zone.
        override suspend fun fetchTimeZones(currentTimezoneId: String) = listOf(
            DomainItem("Europe/Paris", "Paris", currentTimezoneId == "Europe/Paris"),
            DomainItem("Asia/Tokyo", "Tokyo", currentTimezoneId == "Asia/Tokyo"),
        )
    }
    private val search = object : TimezoneFilter {
        // String.contains is case-sensitive here, so "Tok" keeps only Tokyo.
        override suspend fun filterTimezones(term: String, list: List<DomainItem>) = list.filter { it.displayLabel.contains(term) }
    }

    /**
     * updated fixes what updateTimezone returns for every click, and that choice decides between
     * the success and the failure event.
     */
    private fun viewModel(updated: Boolean) = TimezoneViewModel(zones, object : TimezoneUpdater {
        override suspend fun updateTimezone(selectedTimezoneId: String) = updated
    }, search, TimezonePresenter(), router)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun searchKeepsTheMatchingZoneWithItsCheck() {
        val viewModel = viewModel(updated = true)
        // Launch and search are issued without idling in between; the single idle below processes
        // both, and the filter must then work on the loaded list.
        viewModel.onLaunched("Asia/Tokyo")
        viewModel.onSearchFieldUpdated("Tok")
        shadowOf(Looper.getMainLooper()).idle()
        // The one match is mapped to view state with its id, label and check kept.
        assertEquals(listOf(TimeZoneViewState("Asia/Tokyo", "Tokyo", true)), viewModel.timezonesStateFlow.value)
    }

    @Test
    fun pickingAZoneReportsWhetherTheChangeWasSaved() {
        // Each round gets its own view model and event list, so the first round's events cannot
        // appear in the second round's assertion.
        for ((updated, expected) in listOf(true to TimezoneUpdated, false to TimezoneUpdateFailed)) {
            val viewModel = viewModel(updated)
            val events = mutableListOf<TimezoneEvent>()
            scope.launch { viewModel.timezoneClicksFlow.collect { events += it } }
            viewModel.onTimezoneClicked("Europe/Paris")
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one event per click.
            assertEquals(listOf(expected), events)
        }
    }
}
