/*
 * Serves locally stored contacts through the DAO, with the mapper turning each cached row into an
 * entity when reading and each entity into a row when saving. Lookups by id and the full list wrap
 * their results in ApiResult and fail with a CACHE reason when nothing is found. Search returns a
 * plain list. Paging streams lists through a flow, page by page, until a short page ends it.
 */
package com.garrotia.service.db.datasource

import androidx.sqlite.db.SimpleSQLiteQuery
import com.garrotia.entity.FailureReason
import com.garrotia.service.db.model.CacheLocalContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.CacheLocalContactService
import unnamed.CacheMapper
import unnamed.LocalContact
import unnamed.LocalContactDao
import unnamed.ApiResult
import unnamed.failure
import unnamed.success

internal class DBLocalContactDataSource(
    private val localContactDao: LocalContactDao,
    private val mapper: CacheMapper<CacheLocalContact, LocalContact>,
) : CacheLocalContactService {

    override suspend fun clearContacts() {
        localContactDao.deleteAll()
    }

    override suspend fun searchContacts(query: String): List<LocalContact> {
        // Two LIKE patterns, one for prefix matches and one for matches anywhere; for example,
        // "ann" gives "ann%" and "%ann%".
        val searchStartWithQuery = "$query%"
        val searchAnywhereQuery = "%$query%"

        val result = localContactDao.searchLocalContact(
            searchStartWithQuery,
            searchAnywhereQuery
        )

        return result.map { mapper.toEntity(it) }
    }

    override suspend fun getContact(id: Int): ApiResult<LocalContact> {
        return localContactDao.getLocalContactBy(id)?.let { mapper.toEntity(it).success() }
            ?: NoSuchElementException().failure(
                message = "No Local Contacts found with the id $id",
                reason = FailureReason.CACHE
            )
    }

    override fun pagedContacts(pageSize: Int): Flow<List<LocalContact>> = flow {
        var page = 0

        // With pageSize 20 the offsets are 0, 20, 40 and so on; a page with fewer than 20 rows
        // stops the loop. If the total is an exact multiple, one extra empty page is read and not
        // emitted.
        do {
            val contacts = localContactDao.getAllPaginated(pageSize, page * pageSize)
                .map { mapper.toEntity(it) }

            if (contacts.isNotEmpty()) {
                emit(contacts)
            }

            page++
        } while (contacts.size == pageSize)
    }

    override suspend fun findContactsByPhoneNumbers(phoneNumbers: List<String>): ApiResult<List<LocalContact>> {
        // return error
        if (phoneNumbers.isEmpty()) {
            return IllegalArgumentException("You must provide at least 1 phoneNumber")
                .failure(message = "You must provide at least 1 phoneNumber")
        }

        val query = "SELECT * FROM local_contacts WHERE phoneNumbers LIKE ?"
        val queryBuilder = StringBuilder(query)
        // The base clause already holds one placeholder, so 3 numbers add 2 OR clauses, giving 3
        // placeholders for 3 arguments.
        repeat(phoneNumbers.size - 1) { queryBuilder.append(" OR phoneNumbers LIKE ?") }
        val propertyFinalQuery = queryBuilder.toString()
        // Each number is wrapped in % so it matches anywhere in the stored phoneNumbers text, and
        // it is bound as an argument rather than joined into the SQL.
        val finalPhoneNumbers = phoneNumbers.map { "%$it%" }.toTypedArray()
        val sqlProvider = SimpleSQLiteQuery(propertyFinalQuery, finalPhoneNumbers)

        val contacts = localContactDao.searchByQuery(sqlProvider)

        return contacts.map { mapper.toEntity(it) }
            .success()
    }

    override suspend fun hasLocalContacts(): Boolean =
        localContactDao.any() != null

    override suspend fun saveLocalContacts(localContacts: List<LocalContact>) {
        localContactDao.insertAll(
            localContacts.map { mapper.toCache(it) }
        )
    }

    internal suspend fun getLocalContacts(): ApiResult<List<LocalContact>> {
        val contacts = localContactDao.getAll()
        val models = contacts.map { mapper.toEntity(it) }
        // An empty table is reported as a failure, while searchContacts returns an empty list
        // instead.
        return if (models.isNotEmpty()) {
            ApiResult.Success(models)
        } else {
            ApiResult.Failure(
                error = NoSuchElementException(),
                message = "No Local Contacts in cache",
                type = FailureReason.CACHE
            )
        }
    }
}
