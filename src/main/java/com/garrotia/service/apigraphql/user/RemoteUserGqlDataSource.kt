/*
 * Implements the user API on top of an Apollo GraphQL client. Reads of ringtones, licenses and
 * wrap-up time are separate queries. Every profile change goes through one agent update mutation
 * that sets only the field being changed. Each call turns a response exception into a failure
 * through toFailureResult and a missing payload field into an IllegalArgumentException failure;
 * otherwise it wraps the mapped domain values in success. Only the license query uses
 * executeWithRetry.
 */
package com.garrotia.service.apigraphql.user

import com.garrotia.api.graphql.GetUserLicensesQuery
import com.garrotia.api.graphql.GetWrapUpTimeQuery
import com.garrotia.api.graphql.RingtonesQuery
import com.garrotia.api.graphql.UpdateUserMutation
import com.garrotia.entity.FailureReason
import com.garrotia.service.apigraphql.executeWithRetry
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import unnamed.ApiResult
import unnamed.Ringtone
import unnamed.UpdateAgentInput
import unnamed.UserApi2
import unnamed.UserLicense
import unnamed.WrapUpTime
import unnamed.WrapUpTimeMapper
import unnamed.failure
import unnamed.success

class RemoteUserGqlDataSource(private val apolloClient: ApolloClient) : UserApi2 {

    /**
     * Shared path for all profile updates. A call counts as successful only when the mutation
     * returns an agent ID, so a response with no exception but null data or a null updateAgent
     * still fails.
     */
    private suspend fun updateUser(updateUserInput: UpdateAgentInput): ApiResult<Unit> {
        val response = apolloClient.mutation(UpdateUserMutation(updateUserInput)).execute()
        // The exception is checked before the data, so a response carrying an exception never
        // reaches the payload checks.
        return if (response.exception != null) {
            response.exception!!.toFailureResult()
        } else {
            if (response.data?.updateAgent?.ID != null) {
                success(Unit)
            } else {
                failure(IllegalArgumentException("User ID can't be null"), "User ID can't be null")
            }
        }
    }

    override suspend fun getRingtones(): ApiResult<List<Ringtone>> {
        val response = apolloClient.query(RingtonesQuery()).execute()
        return if (response.exception != null) {
            response.exception!!.toFailureResult()
        } else {
            if (response.data?.getRingtones != null) {
                success(
                    response.data!!.getRingtones.map {
                        Ringtone(
                            id = it.name,
                            name = it.friendlyName,
                            url = it.url
                        )
                    }
                )
            } else {
                failure(IllegalArgumentException("Ringtones can't be null"), "Ringtones can't be null")
            }
        }
    }

    /**
     * The wrap-up time is sent as whole seconds through WrapUpTimeMapper, the reverse of the
     * conversion getWrapUpTime applies when reading.
     */
    override suspend fun updateWrapUpTime(
        userId: String,
        wrapUpTime: WrapUpTime
    ): ApiResult<Unit> = updateUser(
        UpdateAgentInput(
            id = userId,
            wrapUpTime = Optional.present(WrapUpTimeMapper.toSeconds(wrapUpTime))
        )
    )

    /**
     * Assigning a line only sets the agent's defaultLineId; no other agent field is sent.
     */
    override suspend fun assignLine(userId: String, lineId: String): ApiResult<Unit> = updateUser(
        UpdateAgentInput(
            id = userId,
            defaultLineId = Optional.present(lineId)
        )
    )

    override suspend fun getUserLicenses(userId: String): ApiResult<List<UserLicense>> {
        // executeWithRetry returns a wrapper holding the final response together with a flag
        // saying whether retries ran out.
        val result = apolloClient.query(GetUserLicensesQuery(userId)).executeWithRetry()
        val response = result.response

        return if (response.exception != null) {
            response.exception!!.toFailureResult().let {
                // The failure type is replaced with RETRY_EXHAUSTED only when retries ran out, and
                // copy keeps the other failure details. A failure that stopped retrying early
                // keeps the type that toFailureResult mapped.
                if (result.retriesExhausted) {
                    it.copy(type = FailureReason.RETRY_EXHAUSTED)
                } else {
                    it
                }
            }
        } else {
            // Only the userLicenses object is checked for null. Its licenses list is mapped as is,
            // and an empty list gives success with no entries.
            if (response.data?.userLicenses != null) {
                success(
                    (response.data!!.userLicenses!!.licenses).map {
                        UserLicense(
                            active = it.active,
                            name = it.name
                        )
                    }
                )
            } else {
                failure(IllegalArgumentException("UserLicenses can't be null"), "UserLicenses can't be null")
            }
        }
    }

    override suspend fun getWrapUpTime(userId: String): ApiResult<WrapUpTime> {
        val response = apolloClient.query(
            GetWrapUpTimeQuery(
                userId = userId
            )
        ).execute()
        return if (response.exception != null) {
            response.exception!!.toFailureResult()
        } else {
            // Null data, a null agent or a null wrapUpTime all give the same failure below.
            val seconds = response.data?.getAgentV2?.wrapUpTime
            if (seconds != null) {
                success(WrapUpTimeMapper.fromSeconds(seconds))
            } else {
                failure(IllegalArgumentException("WrapUpTime can't be null"), "WrapUpTime can't be null")
            }
        }
    }

    /**
     * First and last name are sent together in one mutation, so both are replaced even if only one
     * changed.
     */
    override suspend fun updateName(userId: String, firstName: String, lastName: String): ApiResult<Unit> {
        return updateUser(
            UpdateAgentInput(
                id = userId,
                firstName = Optional.present(firstName),
                lastName = Optional.present(lastName)
            )
        )
    }

    override suspend fun updateLanguage(userId: String, language: String): ApiResult<Unit> {
        return updateUser(
            UpdateAgentInput(
                id = userId,
                language = Optional.present(language)
            )
        )
    }

    /**
     * The roaming value is passed through as a string without validation here.
     */
    override suspend fun updateRoaming(userId: String, roaming: String): ApiResult<Unit> {
        return updateUser(
            UpdateAgentInput(
                id = userId,
                roaming = Optional.present(roaming)
            )
        )
    }

    override suspend fun updateTimezone(userId: String, timezoneId: String): ApiResult<Unit> {
        return updateUser(
            UpdateAgentInput(
                id = userId,
                timezone = Optional.present(timezoneId)
            )
        )
    }

    /**
     * The country code is sent unchanged; this method checks no ISO format.
     */
    override suspend fun updateCountry(userId: String, countryIsoCode: String): ApiResult<Unit> {
        return updateUser(
            UpdateAgentInput(
                id = userId,
                country = Optional.present(countryIsoCode)
            )
        )
    }
}
