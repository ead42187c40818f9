/*
 * Fills a LazyListScope with one history row per entry, keyed by call id. The list returned by
 * CollectionOps.copyOf(history) sets the count, keys, content types and rows. The history list
 * itself is also passed to ItemContentRenderer for its divider check.
 */
package com.garrotia.history.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.garrotia.entity.reference.LineId
import unnamed.CallItemViewState
import unnamed.CollectionOps
import unnamed.ContextualAction2

internal class HistoryListContent(
    private val history: List<CallItemViewState>,
    private val onItemClicked: Function2<Long, LineId, Unit>,
    private val onCallBackClicked: Function1<Long, Unit>,
    private val onContextualActionClicked: Function1<ContextualAction2, Unit>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val items = CollectionOps.copyOf(history)
        val itemContent = ItemContentRenderer(
            items = items,
            onItemClicked = onItemClicked,
            onCallBackClicked = onCallBackClicked,
            onContextualActionClicked = onContextualActionClicked,
            history = history,
        )
        // Lazy lists reject duplicate keys, so call ids must be unique within the list.
        lazyListScope.items(
            count = items.size,
            key = ItemKeyFunction(
                keySelector = { _, item -> item.callId },
                items = items,
            ),
            contentType = ItemContentTypeFunction(items),
        ) { index ->
            itemContent(index)
        }
    }
}
