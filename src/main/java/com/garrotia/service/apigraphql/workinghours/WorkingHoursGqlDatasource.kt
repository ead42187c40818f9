/*
 * Fetches and updates an agent's working hours over GraphQL, turning each Apollo response into an
 * ApiResult. Both calls check outcomes in the same order: a transport exception first, then usable
 * data mapped by the TimeSlotMapper, otherwise a failure built from the GraphQL errors. Failures
 * created here carry FailureReason.FORMAT.
 */
package com.garrotia.service.apigraphql.workinghours

import com.garrotia.api.graphql.GetAgentWorkingHoursQuery
import com.garrotia.api.graphql.UpdateAgentWorkingHoursMutation
import com.garrotia.entity.FailureReason
import com.garrotia.service.apigraphql.GqlError
import com.garrotia.service.apigraphql.hasGqlError
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import unnamed.ApiResult
import com.apollographql.apollo.api.Error as GraphQLError
import com.apollographql.apollo.api.Optional
import unnamed.Provider3
import unnamed.TimeSlot
import unnamed.TimeSlotMapper
import unnamed.UpdateAgentInput
import unnamed.WorkingHours
import unnamed.WorkingHoursDatasource
import unnamed.failure
import unnamed.success

class WorkingHoursGqlDatasource(
    private val apolloClient: Provider3<ApolloClient>,
    private val mapper: TimeSlotMapper
) : WorkingHoursDatasource {

    override suspend fun getWorkingHours(userId: String): ApiResult<WorkingHours> {
        // The client is taken from the provider on every call.
        val response = apolloClient.get().query(GetAgentWorkingHoursQuery(userId)).execute()
        // The exception is checked first, because a response with an exception has no data worth
        // mapping.
        return if (response.exception != null) {
            response.exception!!.toFailureResult()
        } else if (response.data?.getAgent?.businessHours != null) {
            val availability = mapper.mapAvailability(response.data!!.getAgent!!.businessHours!!)
            success(availability)
        } else {
            // Messages are joined with ", ", so errors "a" and "b" give "Working hours fetch
            // failed: a, b". Only a null list uses the fallback text.
            failure("Working hours fetch failed: ${response.errors?.joinToString { it.message } ?: "Unknown GraphQL error"}")
        }
    }

    override suspend fun updateTimeSlots(
        userId: String,
        timeSlots: List<TimeSlot>
    ): ApiResult<List<TimeSlot>> {
        val response = apolloClient.get().mutation(
            UpdateAgentWorkingHoursMutation(
                UpdateAgentInput(
                    id = userId,
                    workingHours = Optional.Present(mapper.mapToRemote(timeSlots))
                )
            )
        ).execute()

        return if (response.exception != null) {
            response.exception!!.toFailureResult()
        } else if (response.data != null) {
            // Any non-null data counts as success, even if errors are also present.
            success(mapper.mapTimeSlots(response.data!!))
        } else {
            validationFailure(response.errors)
        }
    }

    /**
     * Only a VALIDATION_ERROR gets its own message. A null list or any other error gets the
     * generic one.
     */
    fun validationFailure(errors: List<GraphQLError>?): ApiResult.Failure = when {
        errors.hasGqlError(GqlError.VALIDATION_ERROR) -> {
            failure("Working hours Validation gql error")
        }

        else -> {
            failure("No errors provided for time slots")
        }
    }

    fun failure(message: String): ApiResult.Failure {
        // The three-argument call resolves to the imported failure, not this overload.
        return failure(IllegalArgumentException(), message, FailureReason.FORMAT)
    }

}
