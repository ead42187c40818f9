package com.garrotia.service.cache.integration

import java.time.Clock
import java.util.concurrent.BlockingQueue

internal class CallInsightQueueDatasource(
    private val queue: BlockingQueue<CallInsight>,
    private val clock: Clock,
) : CallInsightDatasource {
    override suspend fun clear() {
        queue.clear()
    }

    override suspend fun enqueue(item: CallInsight) {
        // Before each add, insights whose timeStarted is at or before the clock's current millis
        // are discarded.
        queue.removeIf {
            clock.millis() >= it.timeStarted
        }
        queue.add(item)
    }

    override suspend fun takeAll(): List<CallInsight> {
        return buildList {
            while (queue.peek() != null) {
                add(
                    queue.take(),
                )
            }
        }
    }
}
