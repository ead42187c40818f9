/*
 * Runs every registered migration step on the io dispatcher and suspends until all of them have
 * finished.
 */
package com.garrotia.repository

import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.StorageMigrator
import unnamed.SuspendRunnable

internal class StorageRepository(
    private val dispatchers: CoroutineDispatchers,
    private val dataSourcesToMigrate: Set<SuspendRunnable>
) : StorageMigrator {

    override suspend fun migrateEncryptedStorage() {
        withContext(dispatchers.io) {
            // Steps run one by one in the set's iteration order; an exception stops the rest.
            dataSourcesToMigrate.forEach {
                it()
            }
        }
    }
}
