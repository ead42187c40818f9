package com.garrotia.preferences.working.hours

import android.os.Looper
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.navigation.IRouter
import java.lang.reflect.Proxy
import java.util.Date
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
import unnamed.TimeSlot
import unnamed.TimeZoneViewState
import unnamed.TimezoneRepositoryContract
import unnamed.User
import unnamed.UserRepository
import unnamed.WorkingHours
import unnamed.WorkingHoursItem
import unnamed.WorkingHoursMapper
import unnamed.WrapUpTime

/** Working hours: the user's slots and time zone (with its offset) are shown, and no session shows the error state. */
@RunWith(RobolectricTestRunner::class)
class WorkingHoursViewModelTest {

    private inline fun <reified T> fake(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val user = User(
        7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
        Date(), null, false, WrapUpTime(0, 0),
    )
    private val slot = TimeSlot(3, 540, 1080, listOf(0, 1, 2, 3, 4))

    private val mapper = object : WorkingHoursMapper {
        override fun buildTimezoneInfo(timezoneId: String, timezoneLabel: Int) = TimeZoneViewState(timezoneId, "$timezoneLabel")
        override fun mapTimeSlots(timeSlots: List<TimeSlot>) = timeSlots.map { WorkingHoursItem(it.id, "${it.fromMinute}-${it.toMinute}", "${it.days}") }
    }

    private fun viewModel(signedIn: Boolean): WorkingHoursViewModel {
        val availability = object : AvailabilityApi {
            override suspend fun getUser(userId: String) = ApiResult.Success(WorkingHours(listOf(slot), "Europe/Paris"))
            override suspend fun getTimeSlot(timeSlotId: Int, userId: String) = null
            override suspend fun getAvailableTimeSlots(timeSlotId: Int, userId: String) = ApiResult.Success(emptyList<TimeSlot>())
            override suspend fun updateTimeSlot(newTimeSlot: TimeSlot, userId: String) = ApiResult.Success(emptyList<TimeSlot>())
        }
        val timezones = fake<TimezoneRepositoryContract> { if (it == "getTimezoneOffset") 60 else null }
        val users = fake<UserRepository> { if (it == "getCurrentUser" && signedIn) user else null }
        val interactor = WorkingHoursInteractor(availability, timezones, fake<Logger>(), users)
        return WorkingHoursViewModel(interactor, fake<IRouter>(), mapper)
    }

    @Test
    fun showsTheSlotsAndTheTimeZoneWithItsOffset() {
        val viewModel = viewModel(signedIn = true)
        viewModel.fetchWorkingHours()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(WorkingHoursItem(3, "540-1080", "[0, 1, 2, 3, 4]")), viewModel.items.value)
        assertEquals(TimeZoneViewState("Europe/Paris", "60"), viewModel.settings.value)
        assertFalse(viewModel.loading.value)
        assertFalse(viewModel.error.value)
    }

    @Test
    fun withoutASessionTheErrorStateShows() {
        val viewModel = viewModel(signedIn = false)
        viewModel.fetchWorkingHours()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.error.value)
        assertFalse(viewModel.loading.value)
        assertEquals(emptyList<WorkingHoursItem>(), viewModel.items.value)
    }
}
