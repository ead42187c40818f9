package com.garrotia.service.cache.integration

import java.time.Clock
import java.util.concurrent.BlockingQueue
import unnamed.Integration

internal class CallInsightQueueDatasource(
    private val queue: BlockingQueue<Integration>,
    private val clock: Clock,
) : CallInsightDatasource {
    override suspend fun clear() {
        queue.clear()
    }

    override suspend fun enqueue(item: Integration) {
        // Before each add, insights whose expireAtTime is at or before the clock's current millis
        // are discarded.
        queue.removeIf {
            clock.millis() >= it.expireAtTime
        }
        queue.add(item)
    }

    override suspend fun takeAll(): List<Integration> {
        return buildList {
            while (queue.peek() != null) {
                add(
                    queue.take(),
                )
            }
        }
    }
}
