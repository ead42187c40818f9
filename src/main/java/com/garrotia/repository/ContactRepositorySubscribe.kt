package com.garrotia.repository

import com.garrotia.entity.FailureReason
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess

/**
 * Subscribe to contact updates for the given phone numbers, in batches of
 * 50. Returns a SUCCESS if any request succeeded; if all
 * failed, returns the first error.
 */
suspend fun ContactRepository.subscribeForUpdate(phoneNumbers: Array<String>): ApiResult<Unit> {
    return coroutineScope {
        // Numbers that formatPhoneNumber maps to null are dropped before chunking. If every number
        // is dropped, no request is sent and the NETWORK failure is returned.
        val searchRequests = phoneNumbers
            .mapNotNull { formatPhoneNumber(it) }
            .chunked(50)
            .map { query -> async { remoteContactsDataSource.findContactsByPhoneNumbers(query) } }
            .awaitAll()

        val successes = searchRequests.filterIsInstance<ApiSuccess<Unit>>()
        val failures = searchRequests.filterIsInstance<ApiError>()

        when {
            // One successful batch is enough; failed batches are neither retried nor reported.
            successes.isNotEmpty() -> ApiResult.success(Unit)
            failures.isNotEmpty() -> failures[0]
            else -> ApiResult.failure(
                reason = FailureReason.NETWORK,
                message = "Failed to subscribe to contacts by phone number",
                exception = IllegalStateException()
            )
        }
    }
}
