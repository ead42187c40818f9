/*
 * Feeds three Integration records through CallInsightRepository, backed by a queue datasource on a
 * fixed clock and an empty IntegrationCache map. It then reads them per call id, clears them and
 * reads again.
 */
package com.garrotia.repository

import com.garrotia.service.cache.integration.CallInsightQueueDatasource
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.Integration
import unnamed.IntegrationCache

class CallInsightRepositoryTest {

    @Test
    fun queuedInsightsAreReadForTheirCallAndExpiredOnesAreDropped() = runBlocking {
        // The clock is fixed at 1 000 ms after the epoch, so expiry is decided without real time.
        val clock = Clock.fixed(Instant.ofEpochMilli(1_000), ZoneOffset.UTC)
        val repository = CallInsightRepository(CallInsightQueueDatasource(LinkedBlockingQueue(), clock), IntegrationCache(mutableMapOf()))
        // Its expiry equals the clock's instant, and the test expects it dropped, so an expiry
        // equal to now counts as expired.
        val expired = Integration(emptyList(), "call-1", expireAtTime = 1_000)
        val live = Integration(emptyList(), "call-1", expireAtTime = 5_000)
        val other = Integration(emptyList(), "call-2", expireAtTime = 5_000)

        repository.queueInsight(expired)
        repository.queueInsight(live)
        repository.queueInsight(other)

        // Reads are filtered by call id, so call-2's record does not appear under call-1.
        assertEquals(listOf(live), repository.getCallInsights("call-1"))
        assertEquals(listOf(other), repository.getCallInsights("call-2"))
        repository.clearCallInsights()
        // After clearCallInsights nothing is left for call-1.
        assertEquals(emptyList<Integration>(), repository.getCallInsights("call-1"))
    }
}
