/*
 * Answers whether the current user is in a call: fastCheck asks the repository directly, otherwise
 * the current user's id is looked up and queried.
 */
package com.garrotia.push

import unnamed.AvailabilityRepository3
import unnamed.CallStatusChecker
import unnamed.UserRepository

class AvailabilitiesInteractor(
    private val availabilityRepository: AvailabilityRepository3,
    private val userRepository: UserRepository
) : CallStatusChecker {

    override suspend fun isUserAlreadyInCall(
        fastCheck: Boolean
    ): Boolean {
        if (fastCheck) {
            return availabilityRepository.fastIsInCall()
        }
        // Having no current user counts as not being in a call.
        val user = userRepository.getCurrentUser() ?: return false
        return availabilityRepository.isInCall(user.userId)
    }
}
