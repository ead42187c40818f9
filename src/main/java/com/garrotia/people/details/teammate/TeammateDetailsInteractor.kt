/*
 * Implements the teammate details use case on top of the user, contact and analytics sources. The
 * availability timer and repository interfaces are passed straight through to the injected
 * delegates. A lookup by id asks the contact repository and, on success, stamps the current user's
 * company name onto the teammate. Other overrides record a call-start analytics event and return
 * the current user's id.
 */
package com.garrotia.people.details.teammate

import com.garrotia.entity.analytics.CallEventKey
import unnamed.AnalyticsCallGateway2
import unnamed.ApiResult
import unnamed.AvailabilityRepository2
import unnamed.AvailabilityTimer
import unnamed.ContactRepository
import unnamed.Logger2
import unnamed.TeammateDetailsUseCase
import unnamed.Teammate
import unnamed.TrackedCall
import unnamed.UserRepository

class TeammateDetailsInteractor(
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val analyticsDataSource: AnalyticsCallGateway2,
    private val userAvailabilityEventDelegateUseCase: AvailabilityTimer,
    private val userAvailabilityDelegateUseCase: AvailabilityRepository2,
    private val logger: Logger2,
) : TeammateDetailsUseCase,
    AvailabilityTimer by userAvailabilityEventDelegateUseCase,
    AvailabilityRepository2 by userAvailabilityDelegateUseCase {

    override suspend fun getById(id: String): Teammate? {
        val teammate = when (val result = contactRepository.getTeammateByTeammateId(id)) {
            is ApiResult.ApiError -> {
                // Every API error is logged and reported to callers as null, the same result as no
                // teammate.
                logger.logThrowable(result.error)
                return null
            }
            is ApiResult.ApiSuccess -> result.value as Teammate
        }
        // The company name comes from the current user, not from the contact record, and is null
        // when there is no current user.
        return teammate.copy(companyName = userRepository.getCurrentUser()?.companyName)
    }

    // Tracks an outbound internal call started from a teammate's details
    override suspend fun clearAll() {
        // The fixed arguments mark the call as not started from search and dialed in teammate
        // mode, with a placeholder number and no contact category.
        analyticsDataSource.trackCallInitialized(
            fromSearch = false,
            call = TrackedCall(
                null,
                direction = "OUTBOUND",
                type = "INTERNAL",
                isLinkedToAContactOrTeammate = true,
                toNumber = "n/a",
                callCategory = CallEventKey.CallCategory.INTERNAL,
                callLocation = CallEventKey.CallLocation.CONTACT_DETAIL,
                null,
            ),
            dialingMode = CallEventKey.DialingMode.TEAMMATE,
            contactCategory = null,
        )
    }

    /**
     * Returns null when there is no current user.
     */
    override suspend fun count() = userRepository.getCurrentUser()?.userId

}
