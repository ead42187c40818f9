/*
 * Reads timezones from a local key-value store and sends a user's timezone change to the remote
 * user API.
 */
package com.garrotia.repository

import unnamed.KeyValueStore
import unnamed.SortableTimezone
import unnamed.TimezoneRepositoryContract
import unnamed.UserApi2

internal class TimezoneRepository(
    private val localTimezoneDatasource: KeyValueStore,
    private val remoteDataSource: UserApi2,
) : TimezoneRepositoryContract {

    override suspend fun updateTimezone(timezoneId: String, userId: Int) =
        remoteDataSource.updateTimezone(userId.toString(), timezoneId)

    override suspend fun getAllTimezones() = localTimezoneDatasource.getAllStrings()
        .map {
            // Each stored entry maps its key to id and its value to the label. Name is the label
            // up to its first space, or the whole label if it has no space.
            SortableTimezone(
                id = it.key,
                labelToDisplay = it.value,
                offset = localTimezoneDatasource.getString(it.key),
                name = it.value.substringBefore(" "),
            )
        }

    override suspend fun getTimezoneOffset(id: String) = localTimezoneDatasource.getInt(id)
}
