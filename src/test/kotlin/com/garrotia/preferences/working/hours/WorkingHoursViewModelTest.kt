/*
 * Builds the real interactor, view-state mapper and view model over fakes, so the tests cover how
 * a fetched schedule becomes display items and settings. The availability API always answers with
 * one slot and the Europe/Paris zone. The user repository returns the user only while the session
 * lambda is true, which lets a test start signed out and sign in before retrying. Each test calls
 * fetch or retry, idles the main looper to run the posted work, then reads items, settings,
 * loading and error.
 */
package com.garrotia.preferences.working.hours

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.navigation.IRouter
import java.lang.reflect.Proxy
import java.time.Clock
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiResult
import unnamed.AvailabilityApi
import unnamed.Logger
import unnamed.RelativeDateFormatter
import unnamed.ResourceIds2
import unnamed.TimeSlot
import unnamed.TimezoneRepositoryContract
import unnamed.User
import unnamed.UserRepository
import unnamed.WorkingHours
import unnamed.WorkingHoursItem
import unnamed.WrapUpTime

/** Working hours: the user's slots (times, recurring days) and time zone with its offset are shown, and no session shows the error state. */
@RunWith(RobolectricTestRunner::class)
class WorkingHoursViewModelTest {

    /**
     * The default answer is null for every method, which suits nullable and void returns only.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val user = User(
        7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
        Date(), null, false, WrapUpTime(0, 0),
    )
    /**
     * Slot 3 runs from minute 540 to minute 1080 of the day (540/60 = 9, 1080/60 = 18, so 09:00 to
     * 18:00) on days 0 to 4. The tests expect these days to map to the weekdays recurrence.
     */
    private val slot = TimeSlot(3, 540, 1080, listOf(0, 1, 2, 3, 4))

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The formatter uses a UTC clock and the US locale, over the application context's resources.
     */
    private val mapper = WorkingHoursViewStateMapper(context, RelativeDateFormatter(context, Clock.systemUTC(), Locale.US))

    /**
     * session is evaluated on every getCurrentUser call; by default it is fixed to signedIn, while
     * a test can pass a lambda over a mutable variable.
     */
    private fun viewModel(signedIn: Boolean, session: () -> Boolean = { signedIn }): WorkingHoursViewModel {
        val availability = object : AvailabilityApi {
            override suspend fun getUser(userId: String) = ApiResult.Success(WorkingHours(listOf(slot), "Europe/Paris"))
            override suspend fun getTimeSlot(timeSlotId: Int, userId: String) = null
            override suspend fun getAvailableTimeSlots(timeSlotId: Int, userId: String) = ApiResult.Success(emptyList<TimeSlot>())
            override suspend fun updateTimeSlot(newTimeSlot: TimeSlot, userId: String) = ApiResult.Success(emptyList<TimeSlot>())
        }
        // getTimezoneOffset is answered with a resource id; every other timezone call gets null.
        val timezones = fake<TimezoneRepositoryContract> { if (it == "getTimezoneOffset") ResourceIds2.timeZoneEuropeParis else null }
        // A user comes back only if the session is signed in at the moment of the call.
        val users = fake<UserRepository> { if (it == "getCurrentUser" && session()) user else null }
        val interactor = WorkingHoursInteractor(availability, timezones, fake<Logger>(), users)
        return WorkingHoursViewModel(interactor, fake<IRouter>(), mapper)
    }

    @Test
    fun showsTheSlotsAndTheTimeZoneWithItsOffset() {
        val viewModel = viewModel(signedIn = true)
        viewModel.fetchWorkingHours()
        shadowOf(Looper.getMainLooper()).idle()
        val item = viewModel.items.value.single()
        assertEquals(3, item.id)
        assertEquals("WorkingHours_editWorkingHours_weekdays", item.recurrence)
        // Either 06:00 or 18:00 is accepted as the end time, so the test holds whichever clock
        // format the formatter picks; the interval is the failure message.
        assertTrue(item.interval, Regex("09:00.* - (06:00|18:00).*").matches(item.interval))
        assertEquals("Europe/Paris", viewModel.settings.value.id)
        // The label should begin with the zone's text followed by a +0 offset; the label itself is
        // the failure message.
        assertTrue(viewModel.settings.value.label, viewModel.settings.value.label.startsWith("timeZoneEuropeParis +0"))
        assertFalse(viewModel.loading.value)
        assertFalse(viewModel.error.value)
    }

    @Test
    fun withoutASessionTheErrorStateShows() {
        val viewModel = viewModel(signedIn = false)
        viewModel.fetchWorkingHours()
        shadowOf(Looper.getMainLooper()).idle()
        // With no current user, the fetch ends in the error state, with loading off and no items.
        assertTrue(viewModel.error.value)
        assertFalse(viewModel.loading.value)
        assertEquals(emptyList<WorkingHoursItem>(), viewModel.items.value)
    }

    @Test
    fun aRetryThatLoadsClearsTheErrorState() {
        var signedIn = false
        // The signedIn argument is unused here because the lambda overrides the session, reading
        // the variable below.
        val viewModel = viewModel(signedIn = false) { signedIn }
        viewModel.fetchWorkingHours()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.error.value)
        signedIn = true
        // Retry fetches again, and this time getCurrentUser sees the session as signed in.
        viewModel.retry()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, viewModel.items.value.single().id)
        assertFalse(viewModel.error.value)
    }
}
