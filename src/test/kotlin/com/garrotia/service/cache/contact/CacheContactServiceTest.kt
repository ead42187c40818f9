/*
 * Tests the contact cache service with an in-memory ContactCache and a RecentContactsRepository
 * backed by a list. A contact that is only saved does not show up among recents, while addToRecent
 * records its id in the recent store. getRecentContacts and getRecentContactIds are both checked
 * against that store. A flag reports that recents still need fetching until
 * markRecentContactsFetched is called.
 */
package com.garrotia.service.cache.contact

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.Contact
import unnamed.ContactCache
import unnamed.RecentContactsRepository
import unnamed.getOrNull

/** Recent contacts: kept in memory marked recent and stored by id; fetched from the server once. */
class CacheContactServiceTest {

    /**
     * JUnit creates a new test-class instance for each test, so this list starts empty in both
     * tests.
     */
    private val storedIds = mutableListOf<String>()
    /**
     * Keeps ids in insertion order. removeRecentContacts drops every entry whose id is in the
     * given list.
     */
    private val recentStore = object : RecentContactsRepository {
        override suspend fun addRecentContact(recentContact: Contact) { storedIds += recentContact.phoneNumberAsId }
        override suspend fun getRecentContactIds(): List<String> = storedIds.toList()
        override suspend fun clearRecentContacts() = storedIds.clear()
        override suspend fun removeRecentContacts(ids: List<String>) { storedIds.removeAll(ids) }
    }

    /**
     * The id is the contact's phoneNumberAsId, and with a leading + it is also the main number.
     * The other fields are left empty.
     */
    private fun contact(id: String) =
        Contact(0, null, null, "Nora North", null, null, id, "+$id", emptyList(), emptyList(), null, emptyList(), null, null, false)

    @Test
    fun addedContactsAreRecentAndTheRecentsAreFetchedOnce() = runBlocking {
        val cache = CacheContactService(ContactCache(ConcurrentHashMap()), recentStore)

        cache.saveContact(contact("33600000001"))
        cache.addToRecent(contact("33600000077"))

        // Only the contact passed to addToRecent is recent; the one passed to saveContact is not.
        assertEquals(listOf("33600000077"), cache.getRecentContacts().map { it.phoneNumberAsId })
        assertEquals(listOf("33600000077"), cache.getRecentContactIds())
        // The flag is true on a new service and stays true until markRecentContactsFetched.
        assertTrue(cache.shouldFetchRecentContacts())
        cache.markRecentContactsFetched()
        assertFalse(cache.shouldFetchRecentContacts())
    }

    @Test
    fun aCachedContactIsFoundByItsMainNumberWithAPlus() = runBlocking {
        val cache = CacheContactService(ContactCache(ConcurrentHashMap()), recentStore)

        cache.saveContact(contact("33600000001"))

        // The lookup number carries a + while the stored id does not, and the contact is still
        // found.
        assertEquals("Nora North", cache.getContact("+33600000001").getOrNull()?.fullName)
    }
}
