package com.garrotia.people.teammate

import unnamed.ContactRepository
import unnamed.Logger2
import unnamed.NextPageFetcher
import unnamed.PeopleSearchResult
import unnamed.ApiResult
import unnamed.toFailureException

class TeammateInteractor(
    private val contactRepository: ContactRepository,
    private val logger: Logger2
) : NextPageFetcher {
    /**
     * Failures are logged here and returned as null, so callers treat null as "load failed" rather
     * than catching an exception.
     */
    override suspend fun fetchPage(nextToken: String?): PeopleSearchResult? {
        return when (val result = contactRepository.getTeammates(true, nextToken)) {
            is ApiResult.Failure -> {
                logger.logThrowableWithDefaults(result.toFailureException())
                null
            }

            is ApiResult.Success -> {
                result.value
            }
        }
    }
}
