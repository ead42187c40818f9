/*
 * Watches lazy-list layout snapshots and reports the first Milestone entry found near the visible
 * rows. Each emitted layout is scanned from five positions before the first visible index to five
 * after the last, clamped to the list bounds.
 */
package com.garrotia.messaging

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import kotlinx.coroutines.flow.FlowCollector
import com.garrotia.messaging.ListEntry
import unnamed.Milestone

class ConversationMilestoneCollector(
    private val conversations: List<ListEntry>,
    private val onMilestoneFound: (Milestone) -> Unit,
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        handleVisibleItems(value)
    }

    private fun handleVisibleItems(layoutInfo: LazyListLayoutInfo) {
        val visibleItems = layoutInfo.visibleItemsInfo
        if (visibleItems.isEmpty()) return
        // Looks for a milestone within five entries around the visible items.
        val start = ((visibleItems.firstOrNull()?.index ?: 0) - 5)
            .coerceIn(0, (conversations.size - 1).coerceAtLeast(0))
        val end = ((visibleItems.lastOrNull()?.index ?: 0) + 5)
            .coerceIn(0, conversations.size)

        // The end index is exclusive, so clamping it to size keeps subList in range; only the
        // first milestone found triggers the callback, and none found means no call.
        conversations.subList(start, end)
            .filterIsInstance<Milestone>()
            .firstOrNull()?.run(onMilestoneFound)
    }
}
