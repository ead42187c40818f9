/*
 * Keeps a list of recently used contacts in a local database, stamped against an injected Clock.
 * Reading the ids first purges expired rows, so each read can shrink the table. Contacts are added
 * one at a time and removed by id.
 */
package com.garrotia.service.db.datasource

import java.time.Clock
import unnamed.Contact
import unnamed.EntityMapper
import unnamed.RecentContactDao
import unnamed.RecentContact
import unnamed.RecentContactsRepository

/**
 * Provides data operations for [RecentContactEntity] in the database
 */
class DbRecentContactDataSource(
    private val recentContactDao: RecentContactDao,
    private val mapper: EntityMapper<RecentContact, Contact>,
    private val clock: Clock,
) : RecentContactsRepository {

    override suspend fun clearRecentContacts() {
        recentContactDao.deleteAll()
    }

    override suspend fun addRecentContact(recentContact: Contact) {
        recentContactDao.insert(mapper.toEntity(recentContact))
    }

    /**
     * The current time in epoch milliseconds is passed as the expiry cutoff. Because the purge
     * runs before getAll, the returned ids never include rows removed by that purge. Each row is
     * reduced to its phoneNumberAsId.
     */
    override suspend fun getRecentContactIds(): List<String> {
        val olderThanTimestamp = clock.instant().toEpochMilli()
        recentContactDao.removeExpiredContacts(olderThanTimestamp)
        return recentContactDao.getAll().map { it.phoneNumberAsId }
    }

    /**
     * Deletes one row per id with a separate DAO call; an empty list deletes nothing.
     */
    override suspend fun removeRecentContacts(recentContactIds: List<String>) {
        recentContactIds.forEach { contactId ->
            recentContactDao.delete(contactId)
        }
    }
}
