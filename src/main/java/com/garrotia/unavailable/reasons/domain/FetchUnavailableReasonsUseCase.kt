package com.garrotia.unavailable.reasons.domain

import com.garrotia.entity.AvailabilityPreference

/**
 * The reasons a user can give for being unavailable.
 */
fun interface FetchUnavailableReasonsUseCase {
    suspend operator fun invoke(): List<AvailabilityPreference>
}
