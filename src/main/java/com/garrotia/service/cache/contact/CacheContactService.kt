package com.garrotia.service.cache.contact

import unnamed.Contact
import com.garrotia.service.result.ApiResult

class CacheContactService(
    private val memoryCacheContacts: MemoryContactCache,
    private val persistentCacheContacts: RecentContactsRepository,
) : ContactDataSource {

    /**
     * The persistent store receives the contact unchanged. Only the memory copy is forced to
     * recent.
     */
    override suspend fun saveContact(contact: Contact) {
        memoryCacheContacts.update(
            contact.copy(
                isRecent = true,
            ) // The in-memory copy is marked as recent
        )
        persistentCacheContacts.addRecentContact(contact)
    }

    override suspend fun addAllRecentContacts(contacts: List<Contact>) {
        contacts.forEach { contact ->
            deleteContact(
                contact.copy(
                    isRecent = true,
                ) // Each contact is marked as recent before being stored in memory
            )
        }
    }

    override fun clearContacts() {
        memoryCacheContacts.setStale(true)
    }

    override fun hasContacts(): Boolean {
        return !memoryCacheContacts.isEmpty()
    }

    /**
     * Empties both the memory cache and the persisted recent list. clearContacts only marks memory
     * stale.
     */
    override suspend fun refreshContacts() {
        memoryCacheContacts.clear()
        persistentCacheContacts.clearRecentContacts()
    }

    override suspend fun findContactByPhoneNumber(phoneNumberAsId: String) {
        memoryCacheContacts.remove(phoneNumberAsId)
        persistentCacheContacts.removeRecentContacts(listOf(phoneNumberAsId))
    }

    override suspend fun deleteContact(contact: Contact) {
        memoryCacheContacts.update(contact)
    }

    /***
     * This is NOT persistent, for persistent ones use getContactIds()
     */
    override suspend fun getContacts(): List<Contact> {
        return memoryCacheContacts.getAll()
    }

    /***
     * This calls the persistent recent ones
     */
    override suspend fun getContactIds(): List<String> {
        return persistentCacheContacts.getRecentContactIds()
    }

    override suspend fun observeContact(phoneNumberAsId: String): ApiResult<Contact> {
        return if (memoryCacheContacts.contains(key = phoneNumberAsId)) {
            memoryCacheContacts[phoneNumberAsId]
        } else {
            memoryCacheContacts.fetch(phoneNumberAsId)
        }
    }

    /**
     * Only a contact already in memory and not yet recent is saved. Failures and already-recent
     * contacts are left as they are, so repeated calls write at most once.
     */
    override suspend fun markContactAsRecent(phoneNumberAsId: String) {
        when (val currentContact = memoryCacheContacts[phoneNumberAsId]) {
            is ApiResult.Success -> {
                // Create the updated value and replace it
                currentContact.value.let {
                    if (!it.isRecent) {
                        saveContact(
                            it, // saveContact updates to be recent
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Removes only the persisted recent ids. Memory entries stay.
     */
    override suspend fun deleteContacts(ids: List<String>) {
        persistentCacheContacts.removeRecentContacts(ids)
    }
}
