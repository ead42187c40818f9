/*
 * Loads, deletes and saves working-hours time slots for the current user, passing the user's token
 * to the working hours repository on each call. Each method first looks up the user and returns
 * null or false when none is present. Delete and update return true and send one settings
 * analytics event only on the repository's Success result; Failure yields false with no event.
 * Update converts the given times and reuses a found slot's id, otherwise sending id 0.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import com.garrotia.entity.analytics.Location.Location
import com.garrotia.entity.analytics.SettingsEventKey.Category
import com.garrotia.entity.analytics.SettingsEventKey.Name
import java.time.LocalTime
import unnamed.AnalyticsGateway
import unnamed.EditTimeSlotUseCase
import unnamed.LineList
import unnamed.TimeConverter
import unnamed.TimeSlot
import unnamed.TimeSlotHandler
import unnamed.TimeSlotInteractor
import unnamed.UserRepository
import unnamed.WorkingHoursRepository

class EditTimeSlotInteractor constructor(
    private val workingHoursRepository: WorkingHoursRepository,
    private val analyticsGateway: AnalyticsGateway,
    private val userRepository: UserRepository
) : EditTimeSlotUseCase, TimeSlotInteractor, TimeSlotHandler {

    /**
     * Returns null both when no user is present and when timeSlotId is null; the user lookup runs
     * before the id check, so a null id still costs that lookup.
     */
    override suspend fun fetchTimeSlot(timeSlotId: Int?): TimeSlot? {
        val user = userRepository.getUser() ?: return null
        val token = user.token().toString()
        return timeSlotId?.let {
            workingHoursRepository.getTimeSlot(
                timeSlotId,
                token
            )
        }
    }

    override suspend fun deleteTimeSlot(timeSlotId: Int): Boolean {
        val user = userRepository.getUser() ?: return false
        val token = user.token().toString()
        // The when covers Success and Failure, so true comes back only for Success.
        return when (workingHoursRepository.deleteTimeSlot(timeSlotId, token)) {
            is LineList.Success -> {
                analyticsGateway.trackEvent(
                    category = Category.WORKING_HOURS,
                    name = Name.WORKING_HOURS,
                    location = Location.SETTINGS,
                    null
                )
                true
            }
            is LineList.Failure -> false
        }
    }

    override suspend fun updateTimeSlot(
        idTimeSlot: Int?,
        days: List<Int>,
        fromTime: LocalTime,
        toTime: LocalTime
    ): Boolean {
        val user = userRepository.getUser() ?: return false
        val token = user.token().toString()
        val from = TimeConverter.toStart(fromTime)
        val to = TimeConverter.toEnd(toTime)
        // With a null idTimeSlot no lookup is made and oldTimeSlot stays null, which leads to the
        // id 0 branch below.
        val oldTimeSlot = idTimeSlot?.let {
            workingHoursRepository.getTimeSlot(idTimeSlot, token)
        }
        // Keep the existing slot's id when there is one, otherwise send a new slot with id 0
        val timeSlotToUpdate = oldTimeSlot?.let {
            // Only the old slot's id is kept; times and days come from this call's arguments, not
            // the stored slot.
            TimeSlot(oldTimeSlot.id, from, to, days)
        } ?: TimeSlot(0, from, to, days)

        return when (workingHoursRepository.updateTimeSlot(timeSlotToUpdate, token)) {
            is LineList.Success -> {
                analyticsGateway.trackEvent(
                    category = Category.WORKING_HOURS,
                    name = Name.WORKING_HOURS,
                    location = Location.SETTINGS,
                    null
                )
                true
            }
            is LineList.Failure -> false
        }
    }
}
