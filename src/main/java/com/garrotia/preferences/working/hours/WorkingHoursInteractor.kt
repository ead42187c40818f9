/*
 * Loads the current user's working hours for the settings screen. It resolves the user id, asks
 * the availability API for that user, and returns the result with a timezone offset derived from
 * the returned timezone. Any failure is logged and ends in null.
 */
package com.garrotia.preferences.working.hours

import unnamed.ApiResult
import unnamed.AvailabilityApi
import unnamed.FetchWorkingHoursUseCase
import unnamed.Logger
import unnamed.TimezoneRepositoryContract
import unnamed.UserRepository
import unnamed.WorkingHours
import unnamed.getOrNull

class WorkingHoursInteractor(
    private val workingHoursRepository: AvailabilityApi,
    private val timezoneRepository: TimezoneRepositoryContract,
    private val logger: Logger,
    private val userRepository: UserRepository
) : FetchWorkingHoursUseCase {

    override suspend fun fetchWorkingHoursSettings(): WorkingHours? {
        val user = userRepository.getCurrentUser()
        val userId = user?.userId?.toString()
        // Fails when there is no current user or the user has no id; the two cases share one
        // logged message.
        if (user == null || userId == null) {
            logger.logThrowable(Throwable("Error while loading working hours: User is null"))
            return null
        }
        val result = workingHoursRepository.getUser(userId = userId)
        // An API error is only logged here. The getOrNull check below is what ends the call.
        if (result is ApiResult.ApiError) {
            logger.logThrowable(Throwable("Error while loading working hours ${result.message}"))
        }
        val workingHours = result.getOrNull() ?: return null
        val timezoneOffset = timezoneRepository.getTimezoneOffset(workingHours.timezone)
        // Keeps every other field of the fetched value and replaces only timezoneOffset.
        return workingHours.copy(timezoneOffset = timezoneOffset)
    }
}
