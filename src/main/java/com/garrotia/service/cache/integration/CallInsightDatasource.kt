package com.garrotia.service.cache.integration

/**
 * The contract CallInsightQueueDatasource fulfils; its members are the ones the implementation overrides.
 */
interface CallInsightDatasource {
    suspend fun clear()

    suspend fun enqueue(item: CallInsight)

    suspend fun takeAll(): List<CallInsight>
}
