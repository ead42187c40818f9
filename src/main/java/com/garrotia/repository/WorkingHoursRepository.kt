/*
 * Serves a user's time slots from the datasource and rewrites them. Each edit method fetches the
 * user's working hours, builds a new slot list in memory, and passes that full list to
 * updateTimeSlots. The repository keeps no state of its own between calls. A failed fetch is
 * logged as a warning; getTimeSlot then returns null, while the two editing methods return the
 * fetch error itself and skip the write.
 */
package com.garrotia.repository

import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.AvailabilityApi
import unnamed.Logger
import unnamed.TimeSlot
import unnamed.WorkingHours
import unnamed.WorkingHoursDatasource
import unnamed.toFailureException

/**
 * Edits fetch the user's current time slots, change them locally, then send the whole list through
 * updateTimeSlots.
 */
class WorkingHoursRepository(
    private val workingHoursDatasource: WorkingHoursDatasource,
    private val logger: Logger
) : AvailabilityApi {

    override suspend fun getUser(userId: String): ApiResult<WorkingHours> {
        return workingHoursDatasource.getWorkingHours(userId)
    }

    /**
     * Returns null in two cases: when the fetch fails and when no slot has the id. With duplicate
     * ids, the first match wins.
     */
    override suspend fun getTimeSlot(timeSlotId: Int, userId: String): TimeSlot? {
        return when(val result = workingHoursDatasource.getWorkingHours(userId)) {
            is ApiSuccess -> result.value.timeSlots.find { it.id == timeSlotId }
            is ApiError -> {
                logger.warning(
                    "Could not get TimeSlot with id $timeSlotId",
                    result.toFailureException()
                )

                return null
            }
        }
    }

    /**
     * Keeps every slot whose id differs from timeSlotId and writes that list back. The result is
     * the datasource's reply to the write. For example, ids 1, 2, 3 with timeSlotId 2 send 1, 3.
     */
    override suspend fun getAvailableTimeSlots(
        timeSlotId: Int,
        userId: String
    ): ApiResult<List<TimeSlot>> {
        val workingHoursFromApi = when (val result = workingHoursDatasource.getWorkingHours(userId)) {
            is ApiSuccess -> result.value.timeSlots.filter { it.id != timeSlotId }
            is ApiError -> {
                logger.warning(
                    "Could not update TimeSlot with id $timeSlotId",
                    result.toFailureException()
                )
                // After a failed fetch, the error is returned and nothing is sent.
                return result
            }
        }
        return workingHoursDatasource.updateTimeSlots(userId, workingHoursFromApi)
    }

    override suspend fun updateTimeSlot(
        newTimeSlot: TimeSlot,
        userId: String
    ): ApiResult<List<TimeSlot>> {
        var workingHoursFromApi = mutableListOf<TimeSlot>()
        // Every slot sharing newTimeSlot's id is replaced by it, and all others keep their order.
        when (val result =  workingHoursDatasource.getWorkingHours(userId)) {
            is ApiSuccess -> workingHoursFromApi = result.value.timeSlots.map {
                if (newTimeSlot.id == it.id) {
                    newTimeSlot
                } else {
                    it
                }
            }.toMutableList()
            is ApiError -> {
                logger.warning(
                    "Could not update TimeSlot $newTimeSlot",
                    result.toFailureException()
                )
                return result
            }
        }
        // With no id match, newTimeSlot is appended.
        if (!workingHoursFromApi.contains(newTimeSlot)) {
            workingHoursFromApi.add(newTimeSlot)
        }
        return workingHoursDatasource.updateTimeSlots(userId, workingHoursFromApi)
    }
}
