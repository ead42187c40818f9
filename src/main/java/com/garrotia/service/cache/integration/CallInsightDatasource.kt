package com.garrotia.service.cache.integration

import unnamed.Integration

/**
 * The contract CallInsightQueueDatasource fulfils; its members are the ones the implementation overrides.
 */
interface CallInsightDatasource {
    suspend fun clear()

    suspend fun enqueue(item: Integration)

    suspend fun takeAll(): List<Integration>
}
