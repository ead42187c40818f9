/*
 * Drives EditTimeSlotViewModel through hand-written fakes of its fetch, update and delete
 * collaborators, a router proxy that answers null and a real TimeSlotFormatter, then checks its
 * state flows, its emitted events and what reached the fakes. After every view-model call the test
 * idles the Robolectric main looper, so any work posted there has run before the next step or
 * assertion. Event and effect flows are collected on an unconfined scope, which records each
 * emission as it happens. The third test replaces the fakes with a real EditTimeSlotInteractor
 * over a WorkingHoursRepository whose datasource always fails on reads, so the delete path runs
 * through real code.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import android.os.Looper
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.navigation.IRouter
import com.garrotia.repository.WorkingHoursRepository
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.LocalTime
import java.util.Date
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
import unnamed.AnalyticsTracker3
import unnamed.ApiResult
import unnamed.DeleteFailed
import unnamed.EditTimeSlotEffect
import unnamed.EditTimeSlotEvent
import unnamed.Logger
import unnamed.NoTimeSlotsSelected
import unnamed.SaveSucceeded
import unnamed.TimeSlot
import unnamed.TimeSlotEditor
import unnamed.TimeSlotFormatter
import unnamed.TimeSlotInteractor
import unnamed.TimeSlotRepository
import unnamed.User
import unnamed.UserRepository
import unnamed.WorkingHours
import unnamed.WorkingHoursDatasource
import unnamed.WrapUpTime

/** Editing a working-hours slot: it loads with its days, a later start pushes the end, and saving sends the picked days or says none is picked. */
@RunWith(RobolectricTestRunner::class)
class EditTimeSlotViewModelTest {

    /**
     * With Dispatchers.Unconfined the launched collectors start at once in the calling thread and
     * resume wherever the flow resumes them, so no extra dispatcher has to be advanced for events
     * to land in the lists.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Java proxy that returns null for every router call; that is fine for methods returning Unit
     * or an object, but a method with a primitive return type would throw on unboxing.
     */
    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, _, _ -> null } as IRouter
    /**
     * Each updateTimeSlot call is recorded as [id, days, from, to], so one assertEquals can
     * compare the whole call history; JUnit builds a new test instance per test, so the list
     * starts empty each time.
     */
    private val saved = mutableListOf<List<Any?>>()

    private val slots = object : TimeSlotInteractor {
        // Only id 4 yields a slot, with days 1 and 3 selected; any other id, including null for a
        // new slot, yields null.
        override suspend fun fetchTimeSlot(timeSlotId: Int?) = if (timeSlotId == 4) TimeSlot(4, 8 * 60, 12 * 60, listOf(1, 3)) else null
    }
    private val updates = object : TimeSlotRepository {
        override suspend fun updateTimeSlot(idTimeSlot: Int?, days: List<Int>, fromTime: LocalTime, toTime: LocalTime): Boolean {
            // Records the call and always reports success, so the save path here always ends in
            // SaveSucceeded.
            saved += listOf(idTimeSlot, days, fromTime, toTime)
            return true
        }
    }
    private val deletes = object : TimeSlotEditor {
        override suspend fun deleteTimeSlot(timeSlotId: Int) = true
    }

    /**
     * Each call builds a view model over the shared fakes, while saved is shared within one test
     * instance, so two saves in one test would both appear in it.
     */
    private fun viewModel() = EditTimeSlotViewModel(slots, updates, deletes, router, TimeSlotFormatter())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Cancels the collectors launched on scope, which would otherwise keep collecting after the
     * test.
     */
    @After
    fun tearDown() = scope.cancel()

    @Test
    fun anExistingSlotIsSavedWithItsDaysAndTheNewTimes() {
        val viewModel = viewModel()
        val events = mutableListOf<EditTimeSlotEvent>()
        // Collection starts before any action, so the list holds every event from the first one
        // on.
        scope.launch { viewModel.events.collect { events += it } }
        viewModel.onLaunched(4)
        idle()
        // Loading id 4 marks exactly the fake's days 1 and 3 as selected.
        assertEquals(listOf(1, 3), viewModel.days.value.days.filter { it.isSelected }.map { it.id })
        viewModel.onFromTimeSlotsChanged(LocalTime.of(13, 0))
        idle()
        // Setting the start to 13:00 makes the view model move the end to 13:30, thirty minutes
        // later, which is the pair the save below must send.
        assertEquals(LocalTime.of(13, 30), viewModel.timeSlots.value.to)
        viewModel.onSaveButtonClicked(4)
        idle()
        // One update call for id 4, with the days selected at load and the times as they stand
        // after the change.
        assertEquals(listOf(listOf(4, listOf(1, 3), LocalTime.of(13, 0), LocalTime.of(13, 30))), saved)
        // Exactly one SaveSucceeded is expected: neither loading nor the time change may emit an
        // event.
        assertEquals(listOf<EditTimeSlotEvent>(SaveSucceeded), events)
    }

    @Test
    fun aNewSlotWithNoDayIsNotSaved() {
        val viewModel = viewModel()
        val events = mutableListOf<EditTimeSlotEvent>()
        scope.launch { viewModel.events.collect { events += it } }
        // A null id opens a new slot; the fetch fake returns null for it, so no day starts
        // selected.
        viewModel.onLaunched(null)
        idle()
        viewModel.onSaveButtonClicked(null)
        idle()
        // With no day picked the repository is never called, and NoTimeSlotsSelected is emitted
        // instead of a save result.
        assertEquals(emptyList<Any>(), saved)
        assertEquals(listOf<EditTimeSlotEvent>(NoTimeSlotsSelected), events)
    }

    @Test
    fun aDeleteWhoseSlotsCannotBeFetchedSendsNoSlotsAndFails() {
        // Every list handed to updateTimeSlots is recorded; the test requires it to stay empty
        // after a failed read.
        val sent = mutableListOf<List<TimeSlot>>()
        val datasource = object : WorkingHoursDatasource {
            // Every working-hours read fails with an IOException, so the interactor never gets the
            // current slots.
            override suspend fun getWorkingHours(userId: String): ApiResult<WorkingHours> = ApiResult.failure(IOException("offline"), "offline")
            override suspend fun updateTimeSlots(userId: String, timeSlots: List<TimeSlot>): ApiResult<List<TimeSlot>> {
                sent += timeSlots
                return ApiResult.Success(timeSlots)
            }
        }
        val user = User(
            7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
            Date(), null, false, WrapUpTime(0, 0),
        )
        // Local proxy factory: every method answers answer(method.name), null by default, so
        // Logger and AnalyticsTracker3 calls do nothing and UserRepository answers only
        // getCurrentUser; type.cast checks the proxy against the requested interface.
        fun <T> fake(type: Class<T>, answer: (String) -> Any? = { null }): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })
        // Real interactor over a real repository, so the failure travels from the datasource
        // through shipped code rather than being set on a fake.
        val interactor = EditTimeSlotInteractor(
            WorkingHoursRepository(datasource, fake(Logger::class.java)),
            fake(AnalyticsTracker3::class.java),
            fake(UserRepository::class.java) { if (it == "getCurrentUser") user else null },
        )
        // The one interactor fills the fetch, update and delete roles.
        val viewModel = EditTimeSlotViewModel(interactor, interactor, interactor, router, TimeSlotFormatter())
        val effects = mutableListOf<EditTimeSlotEffect>()
        // Delete failures are read from effects, a separate flow from the events the save tests
        // collect.
        scope.launch { viewModel.effects.collect { effects += it } }
        viewModel.onDeleteButtonClicked(4)
        idle()
        // A failed read must lead to no updateTimeSlots call and to a single DeleteFailed effect.
        assertEquals(emptyList<List<TimeSlot>>(), sent)
        assertEquals(listOf<EditTimeSlotEffect>(DeleteFailed), effects)
    }
}
