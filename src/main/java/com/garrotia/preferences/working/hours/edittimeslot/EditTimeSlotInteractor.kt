/*
 * Reads, saves and deletes working-hours time slots through the availability API. Each call first
 * looks up the current user and passes that user's id as a string. Saving starts from the stored
 * slot when one exists. A successful save or delete is reported to analytics and returns true. A
 * missing user or an API error gives false, or null when fetching.
 */
package com.garrotia.preferences.working.hours.edittimeslot

import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.SettingsEventKey
import java.time.LocalTime
import unnamed.AnalyticsTracker3
import unnamed.ApiResult
import unnamed.AvailabilityApi
import unnamed.TimeSlot
import unnamed.TimeSlotEditor
import unnamed.TimeSlotInteractor
import unnamed.TimeSlotRepository
import unnamed.UserRepository
import unnamed.fromMinute
import unnamed.toMinute

class EditTimeSlotInteractor(
    private val workingHoursRepository: AvailabilityApi,
    private val analyticsGateway: AnalyticsTracker3,
    private val userRepository: UserRepository
) : TimeSlotInteractor,
    TimeSlotRepository,
    TimeSlotEditor {
    /**
     * Returns null without any API call when there is no current user or the id is null; otherwise
     * it returns whatever the API gives for that slot and user.
     */
    override suspend fun fetchTimeSlot(timeSlotId: Int?): TimeSlot? =
        userRepository.getCurrentUser()?.let { currentUserId ->
            val currentUserIdString = currentUserId.userId.toString()
            timeSlotId?.let { safeTimeSlotId ->
                workingHoursRepository.getTimeSlot(safeTimeSlotId, currentUserIdString)
            }
        }

    override suspend fun updateTimeSlot(
        idTimeSlot: Int?,
        days: List<Int>,
        fromTime: LocalTime,
        toTime: LocalTime
    ): Boolean {
        val currentUser = userRepository.getCurrentUser()?.let { user ->
            val currentUserIdString = user.userId.toString()
            val fetchedTimeSlot = idTimeSlot?.let { timeSlotId ->
                workingHoursRepository.getTimeSlot(timeSlotId, currentUserIdString)
            }
            // When the id resolves to a stored slot, the copy keeps that slot's id and other
            // fields and replaces only the times and days; a null id or a missing slot produces a
            // new slot with id 0.
            val data = (
                fetchedTimeSlot?.copy(
                    fromMinute = fromTime.fromMinute(),
                    toMinute = toTime.toMinute(),
                    days = days
                ) ?: TimeSlot(
                    id = 0,
                    fromMinute = fromTime.fromMinute(),
                    toMinute = toTime.toMinute(),
                    days = days
                )
                )
            workingHoursRepository.updateTimeSlot(
                newTimeSlot = data,
                userId = currentUserIdString
            )
        }
        // currentUser holds the update call's result, or null when no user was found, so only a
        // successful update is tracked and reported as true.
        return if (currentUser is ApiResult.ApiSuccess) {
            analyticsGateway.trackSettingsChanged(
                settingsCategory = SettingsEventKey.Category.WORKING_HOURS,
                settingName = SettingsEventKey.Name.WORKING_HOURS,
                location = Location.Location.SETTINGS,
                language = null
            )
            true
        } else false
    }

    override suspend fun deleteTimeSlot(timeSlotId: Int): Boolean {
        // With no current user this returns false at once, making no API call and sending no
        // analytics event.
        val currentUserId = userRepository.getCurrentUser()?.userId?.toString() ?: return false
        return when (
            workingHoursRepository.getAvailableTimeSlots(
                timeSlotId = timeSlotId,
                userId = currentUserId
            )
        ) {
            is ApiResult.ApiSuccess -> {
                analyticsGateway.trackSettingsChanged(
                    settingsCategory = SettingsEventKey.Category.WORKING_HOURS,
                    settingName = SettingsEventKey.Name.WORKING_HOURS,
                    location = Location.Location.SETTINGS,
                    language = null
                )
                true
            }
            is ApiResult.ApiError -> false
        }
    }
}
