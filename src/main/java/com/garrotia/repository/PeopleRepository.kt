/*
 * Looks up people by phone number or by search term across a remote contact repository, a local
 * contact store and teammate search. searchByPhoneNumber runs a remote and a local lookup at once
 * and prefers the remote success, cancelling the local job. searchAll starts three lookups on the
 * app scope's IO dispatcher, passes each success to its callback, then combines all three through
 * mergeAnswers.
 */
package com.garrotia.repository

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.FailureReason
import java.util.NoSuchElementException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.AppScope
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.ContactRepository
import unnamed.CoroutineDispatchers
import unnamed.LocalContact
import unnamed.LocalContactDataSource
import unnamed.PeopleSearchRepository
import unnamed.PhoneNumberUtils
import unnamed.ApiResult
import unnamed.Teammate
import unnamed.UserRepository
import unnamed.failure
import unnamed.getOrNull
import unnamed.success

class PeopleRepository(
    private val contactRepository: ContactRepository,
    private val localContactDataSource: LocalContactDataSource,
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val userRepository: UserRepository,
) : PeopleSearchRepository {
    override suspend fun searchByPhoneNumber(
        phoneNumber: String,
    ): ApiResult<ContactInfo> = coroutineScope {
        // Both lookups are children of this coroutineScope, so cancelling the local job below
        // leaves the remote one untouched.
        val contactJob = async { contactRepository.getContactWithPhoneNumber(phoneNumber, false, null) }
        val localContactJob = async {
            runCatching {
                // With no current user or no default country, orEmpty() supplies the country
                // argument.
                val country = userRepository.getCurrentUser()?.defaultCountryIso.orEmpty()
                val raw = phoneNumber.ensurePlusPrefix()
                val e164 = phoneNumberGateway.toE164(
                    raw,
                    country
                )
                val national = phoneNumberGateway.formatNational(e164)
                val result = localContactDataSource.findContactsByPhoneNumbers(phoneNumber, national)
                // If the remote lookup already succeeded and cancelled this job, this throws
                // CancellationException, which getOrElse rethrows rather than turning into a
                // failure.
                ensureActive()
                // An empty list throws here and ends up as the failure below
                when (result) {
                    is ApiResult.Success -> success(result.value.first())
                    is ApiResult.Failure -> result
                }
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                // Every non-cancellation error becomes a CACHE failure; for example, an empty
                // success list makes first() throw NoSuchElementException and yields "Empty local
                // contact list".
                failure(
                    e,
                    if (e is NoSuchElementException) "Empty local contact list"
                    else e.message ?: "Local contact lookup failed",
                    FailureReason.CACHE
                )
            }
        }
        // The remote result decides: on success, the local job is cancelled and the already
        // completed remote result is returned by the second await; otherwise the local result is
        // returned, success or failure.
        when (contactJob.await()) {
            is ApiResult.Success -> {
                localContactJob.cancel()
                contactJob.await()
            }

            else -> localContactJob.await()
        }
    }

    override suspend fun searchAll(
        term: String,
        asyncTeammate: suspend (List<Teammate>) -> Unit,
        asyncContact: suspend (List<Contact>) -> Unit,
        asyncLocal: suspend (List<LocalContact>) -> Unit
    ): ApiResult<List<ContactInfo>> {
        // Each callback runs on the IO dispatcher as soon as its own lookup succeeds, before the
        // merged result is returned.
        val deferredLocal = appScope.async(dispatchers.io) {
            localContactDataSource.searchLocalContact(term).also {
                if (it is ApiResult.Success) asyncLocal(it.value)
            }
        }
        val deferredRemote = appScope.async(dispatchers.io) {
            contactRepository.searchContacts(term).also {
                if (it is ApiResult.Success) asyncContact(it.value)
            }
        }
        val deferredTeammates = appScope.async(dispatchers.io) {
            when (val result = contactRepository.searchTeammate(term, null, true)) {
                is ApiResult.Failure -> result
                is ApiResult.Success -> {
                    // A success with no teammates still calls the callback, with an empty list.
                    val teammates = result.getOrNull()?.teammates.orEmpty()
                    asyncTeammate(teammates)
                    success(teammates)
                }
            }
        }
        // Argument order sets the merged list order: teammates, then local, then remote.
        return mergeAnswers(
            deferredTeammates.await(),
            deferredLocal.await(),
            deferredRemote.await()
        )
    }

    /**
     * One success is enough; failures add nothing. For example, failed teammates, local [a] and
     * remote [b, c] give success [a, b, c], while all failures give the CACHE failure.
     */
    fun mergeAnswers(vararg answers: ApiResult<List<ContactInfo>>): ApiResult<List<ContactInfo>> =
        if (answers.any { it is ApiResult.Success }) {
            success(answers.flatMap { it.getOrNull() ?: emptyList() })
        } else {
            failure(
                NoSuchElementException(),
                "Couldn't find any match while searching people",
                FailureReason.CACHE
            )
        }
}
