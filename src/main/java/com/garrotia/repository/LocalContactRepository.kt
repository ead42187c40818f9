/*
 * Joins three contact sources: the phone-book service, a contact cache and the company contact
 * repository. Reads such as paging, search, lookup by id and lookup by phone number go to the
 * cache, while saves and URI parsing go to the service. The cache is filled by syncLocalContacts,
 * which copies the service's contact flow only when the cache is empty. A refresh must therefore
 * clear the cache before a new load can take effect, and synchronizeLocalContacts relies on
 * retrieveSyncPair having done that.
 */
package com.garrotia.repository

import com.garrotia.entity.FlowFailure
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import unnamed.ApiResult
import unnamed.CacheLocalContactService
import unnamed.ContactRepositoryContract
import unnamed.ContactRepository2 as LocalContactService
import unnamed.LocalContactDataSource
import unnamed.LocalContact
import unnamed.Outcome
import unnamed.success

internal class LocalContactRepository(
    private val service: LocalContactService,
    private val cacheLocalContactService: CacheLocalContactService,
    private val contactRepository: ContactRepositoryContract,
) : LocalContactDataSource {

    override fun pagedContacts(): Flow<List<LocalContact>> = cacheLocalContactService.pagedContacts(25)

    override fun parseContactUri(contactUriString: String): String =
        service.parseContactUri(contactUriString).orEmpty()

    /**
     * Whatever the cache returns is reported as success, so this method never returns a Failure
     * itself.
     */
    override suspend fun searchLocalContact(query: String): Outcome<List<LocalContact>> =
        success(cacheLocalContactService.searchContacts(query))

    override suspend fun getContact(id: Int): Outcome<LocalContact?> =
        cacheLocalContactService.getContact(id)

    /**
     * The service is refreshed before the cache is cleared, and the cache then stays empty until
     * the next syncLocalContacts.
     */
    override suspend fun refreshContacts() {
        service.refreshContacts()
        cacheLocalContactService.clearContacts()
    }

    override suspend fun syncLocalContacts() {
        if (cacheLocalContactService.hasLocalContacts()) {
            return
        }

        cacheLocalContactService.clearContacts()

        // Flow failures and cancellation are propagated; any other error is ignored.
        try {
            // Each list the flow emits is saved in turn, and this call returns only when the flow
            // completes or throws; lists saved before an ignored error stay in the cache.
            service
                .observeContacts()
                .collect { lc ->
                    cacheLocalContactService.saveLocalContacts(lc)
                }
        } catch (e: Throwable) {
            if (e is FlowFailure || e is CancellationException) {
                throw e
            }
        }
    }

    /**
     * Example: for numbers A and B, where one cached contact holds A and two hold B, the result
     * maps only A. A failed cache lookup is returned unchanged, and a number given twice yields
     * one entry.
     */
    override suspend fun bulkFetchLocalContacts(phoneNumbers: List<String>): Outcome<Map<String, LocalContact>> =
        cacheLocalContactService.findContactsByPhoneNumbers(phoneNumbers).let { result ->
            when (result) {
                // A number is only mapped when exactly one contact holds it.
                is ApiResult.Success -> result.data.let { lc ->
                    phoneNumbers.mapNotNull { no ->
                        lc.singleOrNull { con ->
                            con.phoneNumbers.contains(no)
                        }?.let { lc ->
                            no to lc
                        }
                    }.toMap().let {
                        success(it)
                    }
                }
                is ApiResult.Failure -> result
            }
        }

    override suspend fun findContactsByPhoneNumbers(vararg phoneNumber: String): Outcome<List<LocalContact>> =
        cacheLocalContactService.findContactsByPhoneNumbers(phoneNumber.toList())

    override suspend fun saveContact(contact: LocalContact) {
        service.saveContact(contact)
    }

    /** Removes the app's own contacts from the phone book and empties the cache, before the synchronization writes and reads them again. */
    suspend fun retrieveSyncPair() = refreshContacts()

    /** Writes the company's contacts into the phone book under the app's account, then reads the phone book into the cache. */
    suspend fun synchronizeLocalContacts() {
        (contactRepository.searchContacts("") as? ApiResult.Success)?.data?.forEach { contact ->
            service.saveContact(
                LocalContact(
                    contactId = contact.id.toString(), contactUri = "", middleName = null,
                    phoneNumbers = listOf(contact.phoneNumber) + contact.secondaryPhoneNumbers, emails = emptyList(),
                    firstName = contact.firstName, lastName = contact.lastName, fullName = contact.fullName,
                    companyName = contact.companyName, picture = contact.picture,
                )
            )
        }
        // If the cache still held contacts, this returns at once and the contacts just written do
        // not reach the cache.
        syncLocalContacts()
    }

    /**
     * Unlike pagedContacts, this reads the service directly and bypasses the cache.
     */
    fun observeLocalContacts(): Flow<List<LocalContact>> = service.observeContacts()

    /** Asks the server to refresh the contact behind each of the phone-book contact's numbers. */
    suspend fun updateRemoteContact(contact: LocalContact) =
        contact.phoneNumbers.forEach { contactRepository.requestContactRefresh(it, contact.contactId) }

    internal companion object
}
