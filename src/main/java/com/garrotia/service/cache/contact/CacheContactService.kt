/*
 * Serves contacts from an in-memory contact cache and mirrors the recent list to a persistent
 * repository. addToRecent, clear and removeContact write to both stores, saveContacts and
 * saveContact write only to memory, and removeMissingContacts writes only to the persisted list.
 * An isLoaded flag on the memory cache, set by markRecentContactsFetched, tells callers whether
 * recent contacts still need fetching.
 */
package com.garrotia.service.cache.contact

import unnamed.ApiResult
import unnamed.Contact
import unnamed.ContactCache
import unnamed.ContactDataSource
import unnamed.RecentContactsRepository

class CacheContactService(
    private val memoryCacheContacts: ContactCache,
    private val persistentCacheContacts: RecentContactsRepository,
) : ContactDataSource {

    override suspend fun addToRecent(contact: Contact) {
        memoryCacheContacts.put(
            contact.copy(
                isRecent = true,
            ) // The in-memory copy is marked as recent
        )
        // The persisted call gets the original contact, not the copy flagged as recent.
        persistentCacheContacts.addRecentContact(contact)
    }

    override suspend fun saveContacts(contacts: List<Contact>) {
        contacts.forEach { contact ->
            saveContact(
                contact.copy(
                    isRecent = true,
                ) // Each contact is marked as recent before being stored in memory
            )
        }
    }

    override fun markRecentContactsFetched() {
        memoryCacheContacts.isLoaded = true
    }

    override fun shouldFetchRecentContacts(): Boolean {
        // Returns true until markRecentContactsFetched has set the flag.
        return !memoryCacheContacts.isLoaded
    }

    /**
     * Empties both the memory cache and the persisted recent list.
     */
    override suspend fun clear() {
        memoryCacheContacts.clear()
        persistentCacheContacts.clearRecentContacts()
    }

    override suspend fun removeContact(phoneNumberAsId: String) {
        memoryCacheContacts.remove(phoneNumberAsId)
        persistentCacheContacts.removeRecentContacts(listOf(phoneNumberAsId))
    }

    override suspend fun saveContact(contact: Contact) {
        memoryCacheContacts.put(contact)
    }

    /***
     * This is NOT persistent, for persistent ones use getRecentContactIds()
     */
    override suspend fun getRecentContacts(): List<Contact> {
        return memoryCacheContacts.getPinnedContacts()
    }

    /***
     * This calls the persistent recent ones
     */
    override suspend fun getRecentContactIds(): List<String> {
        return persistentCacheContacts.getRecentContactIds()
    }

    override suspend fun getContact(phoneNumberAsId: String): ApiResult<Contact> {
        // An exact phone number match comes first. Only when there is none does the lookup fall
        // back to findByAnyNumber with the same string.
        return if (memoryCacheContacts.containsPhoneNumber(phoneNumberAsId)) {
            memoryCacheContacts.findByPhoneNumber(phoneNumberAsId)
        } else {
            memoryCacheContacts.findByAnyNumber(phoneNumberAsId)
        }
    }

    override suspend fun markContactAsRecent(phoneNumberAsId: String) {
        when (val currentContact = memoryCacheContacts.findByPhoneNumber(phoneNumberAsId)) {
            is ApiResult.Success -> {
                // Create the updated value and replace it
                currentContact.value.let {
                    // A contact already flagged recent is skipped, so neither store is written
                    // again. A failed lookup does nothing.
                    if (!it.isRecent) {
                        addToRecent(
                            it, // addToRecent updates to be recent
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    override suspend fun removeMissingContacts(ids: List<String>) {
        // Only the persisted recent ids are pruned here, and the memory cache is left untouched.
        persistentCacheContacts.removeRecentContacts(ids)
    }
}
