package com.garrotia.service.db.datasource

import java.time.Clock
import unnamed.Contact
import unnamed.EntityMapper
import unnamed.RecentContactDao
import unnamed.RecentContactEntity
import unnamed.RecentContactsRepository

/**
 * Provides data operations for [RecentContactEntity] in the database
 */
class DbRecentContactDataSource(
    private val recentContactDao: RecentContactDao,
    private val mapper: EntityMapper<RecentContactEntity, Contact>,
    private val clock: Clock,
) : RecentContactsRepository {

    override suspend fun clearRecentContacts() {
        recentContactDao.clear()
    }

    override suspend fun addRecentContact(recentContact: Contact) {
        recentContactDao.insert(mapper.toEntity(recentContact))
    }

    override suspend fun getRecentContactIds(): List<String> {
        val olderThanTimestamp = clock.instant().toEpochMilli()
        recentContactDao.deleteOlderThan(olderThanTimestamp)
        // Only ids are returned; the stored entities are not mapped back to Contact here.
        return recentContactDao.getRecentContacts().map { it.id }
    }

    /**
     * Makes one DAO call per id, so an empty list makes no call at all.
     */
    override suspend fun deleteRecentContactIds(recentContactIds: List<String>) {
        recentContactIds.forEach { contactId ->
            recentContactDao.deleteById(contactId)
        }
    }
}
