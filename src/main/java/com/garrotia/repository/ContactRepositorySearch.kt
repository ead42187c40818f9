/*
 * Splits the phone-number IDs into groups of 50, converts each group to E.164 numbers and queries
 * the remote source for all groups at once. It then merges every successful batch into one result
 * of contacts and summaries. Failed batches are dropped without notice whenever at least one batch
 * succeeded.
 */
package com.garrotia.repository

import com.garrotia.entity.FailureReason
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.ContactsSearchResult
import unnamed.toE164PhoneNumbers

/**
 * Search contacts by phone number, in batches of 50.
 * Returns a SUCCESS if any request succeeded; if all failed, returns the first error.
 */
suspend fun ContactRepository.searchContacts(phoneNumberAsIds: List<String>): ApiResult<ContactsSearchResult> {
    // coroutineScope returns only after every async batch finishes, and a thrown exception in any
    // batch cancels the others and is rethrown here.
    return coroutineScope {
        // For example, 120 IDs become batches of 50, 50 and 20.
        val searchRequests = phoneNumberAsIds.chunked(50).map { query ->
            async { remoteContactsDataSource.findContactSummaries(query.toE164PhoneNumbers()) }
        }.awaitAll()

        val successes = searchRequests.filterIsInstance<ApiSuccess<ContactsSearchResult>>()
        val failures = searchRequests.filterIsInstance<ApiError>()

        // An empty input list starts no batches, so both lists are empty and the final NETWORK
        // failure is returned.
        when {
            // Results are joined in batch order, so batches holding 3 and 2 contacts give 5
            // contacts.
            successes.isNotEmpty() -> successes.fold(
                ContactsSearchResult(contacts = emptyList(), summaries = emptyList())
            ) { acc, apiSuccess ->
                ContactsSearchResult(
                    contacts = acc.contacts + apiSuccess.value.contacts,
                    summaries = acc.summaries + apiSuccess.value.summaries
                )
            }.let { ApiResult.success(it) }

            // Only the first error is returned, and the rest are discarded.
            failures.isNotEmpty() -> failures[0]
            else -> ApiResult.failure(
                reason = FailureReason.NETWORK,
                message = "Failed to search contacts by number as id",
                exception = IllegalStateException()
            )
        }
    }
}
