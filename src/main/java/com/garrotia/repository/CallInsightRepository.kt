package com.garrotia.repository

import unnamed.CallInsightDataSource
import unnamed.InsightQueue
import unnamed.Integration
import unnamed.IntegrationsRepository

internal class CallInsightRepository(
    private val queue: InsightQueue,
    private val cache: IntegrationsRepository
) : CallInsightDataSource {

    override suspend fun queueInsight(item: Integration) {
        queue.add(item)
    }

    override suspend fun getCallInsights(communicationId: String): List<Integration> {
        val insights = queue.getInsights()
        // Queued insights are saved into the cache first, so the lookup includes them.
        cache.saveIntegrations(insights)
        return cache.getIntegrations(communicationId)
    }

    override suspend fun clearCallInsights() {
        // The cache is refreshed before the queue is emptied.
        cache.refresh()
        queue.clear()
    }
}
