/*
 * Queued insights go into the integrations cache only when they are read, so getCallInsights
 * drains the whole queue into the cache and then returns the cached entries for one communication
 * id.
 */
package com.garrotia.repository

import com.garrotia.service.cache.integration.CallInsightDatasource
import unnamed.CallInsightDataSource
import unnamed.Integration
import unnamed.IntegrationsRepository

internal class CallInsightRepository(
    private val queue: CallInsightDatasource,
    private val cache: IntegrationsRepository
) : CallInsightDataSource {

    override suspend fun queueInsight(item: Integration) {
        queue.enqueue(item)
    }

    override suspend fun getCallInsights(communicationId: String): List<Integration> {
        val insights = queue.takeAll()
        cache.saveIntegrations(insights)
        return cache.getIntegrations(communicationId)
    }

    /**
     * Refreshes the cache before clearing the queue.
     */
    override suspend fun clearCallInsights() {
        cache.refresh()
        queue.clear()
    }
}
