/*
 * Resolves a WhatsApp identifier for a number UUID, serving the locally cached value when present
 * and otherwise fetching it remotely and caching it.
 */
package com.garrotia.repository.config

import unnamed.ConfigDataSource
import unnamed.LocalConfigDataSource
import unnamed.WhatsAppConfigSource
import unnamed.getOrDefault
import unnamed.onSuccess

/**
 * Specific WhatsApp configurations repository:
 * It handles its caching and serves it when needed
 */
class WhatsAppConfigRepository(
    private val remoteDataSource: ConfigDataSource,
    private val localDataSource: LocalConfigDataSource
) : WhatsAppConfigSource {

    /**
     * A null or blank cached value triggers the remote fetch; a successful fetch is saved, while a
     * failed one yields an empty string.
     */
    override suspend fun getWhatsAppRegistrationStatus(numberUuid: String): String? =
        localDataSource.getWabaIdForNumber(numberUuid)?.takeIf { it.isNotBlank() } ?: remoteDataSource
            .fetchNumberByUuid(numberUuid)
            .onSuccess { localDataSource.setWabaIdForNumber(numberUuid, it) }
            .getOrDefault("")
}
