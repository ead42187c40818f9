package com.garrotia.service.db.datasource

import com.garrotia.entity.FailureReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ContactRepository5
import unnamed.EntityMapper3
import unnamed.LocalContact
import unnamed.LocalContactEntity
import unnamed.NetworkStateStore
import unnamed.ApiResult
import unnamed.Yt2
import unnamed.failure
import unnamed.success

internal class DBLocalContactDataSource(
    private val localContactDao: NetworkStateStore,
    private val mapper: EntityMapper3<LocalContactEntity, LocalContact>,
) : ContactRepository5 {

    override suspend fun clearContacts() {
        localContactDao.deleteAll()
    }

    override suspend fun searchLocalContact(query: String): List<LocalContact> {
        // A % or _ inside query also acts as a LIKE wildcard.
        val searchStartWithQuery = "$query%"
        val searchAnywhereQuery = "%$query%"

        val result = localContactDao.searchLocalContacts(
            searchStartWithQuery,
            searchAnywhereQuery
        )

        return result.map { mapper.toModel(it) }
    }

    override suspend fun getLocalContactById(id: Int): ApiResult<LocalContact> {
        return localContactDao.getById(id)?.let { mapper.toModel(it).success() }
            ?: NoSuchElementException().failure(
                message = "No Local Contacts found with the id $id",
                cause = FailureReason.CACHE
            )
    }

    override fun getLocalContactsPaginated(pageSize: Int): Flow<List<LocalContact>> = flow {
        var page = 0

        // Pages are read until one comes back shorter than pageSize. With pageSize 50 and 120
        // rows, offsets 0, 50 and 100 return 50, 50 and 20. With exactly 100 rows, a third query
        // returns nothing and nothing more is emitted.
        do {
            val contacts = localContactDao.getPage(pageSize, page * pageSize)
                .map { mapper.toModel(it) }

            if (contacts.isNotEmpty()) {
                emit(contacts)
            }

            page++
        } while (contacts.size == pageSize)
    }

    override suspend fun searchLocalContactByPhoneNumbers(phoneNumbers: List<String>): ApiResult<List<LocalContact>> {
        // return error
        if (phoneNumbers.isEmpty()) {
            return IllegalArgumentException("You must provide at least 1 phoneNumber")
                .failure(message = "You must provide at least 1 phoneNumber")
        }

        val query = "SELECT * FROM local_contacts WHERE phoneNumbers LIKE ?"
        val queryBuilder = StringBuilder(query)
        // The base query already holds one placeholder, so one more is appended per extra number.
        // Two numbers give "LIKE ? OR phoneNumbers LIKE ?".
        repeat(phoneNumbers.size - 1) { queryBuilder.append(" OR phoneNumbers LIKE ?") }
        val propertyFinalQuery = queryBuilder.toString()
        // Each number is bound as an argument and wrapped in % so it matches anywhere in the
        // stored text.
        val finalPhoneNumbers = phoneNumbers.map { "%$it%" }.toTypedArray()
        val sqlProvider = Yt2(propertyFinalQuery, finalPhoneNumbers)

        val contacts = localContactDao.queryContacts(sqlProvider)

        return contacts.map { mapper.toModel(it) }
            .success()
    }

    override suspend fun hasLocalContacts(): Boolean =
        localContactDao.findAnyContact() != null

    override suspend fun saveLocalContacts(localContacts: List<LocalContact>) {
        localContactDao.insertAll(
            localContacts.map { mapper.toEntity(it) }
        )
    }

    internal suspend fun getLocalContacts(): ApiResult<List<LocalContact>> {
        val contacts = localContactDao.getAllContacts()
        val models = contacts.map { mapper.toModel(it) }
        return if (models.isNotEmpty()) {
            ApiResult.Success(models)
        } else {
            ApiResult.Failure(
                error = NoSuchElementException(),
                message = "No Local Contacts in cache",
                cause = FailureReason.CACHE
            )
        }
    }
}
