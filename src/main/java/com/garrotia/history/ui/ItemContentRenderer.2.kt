package com.garrotia.history.ui

import androidx.compose.runtime.Composable

import com.garrotia.entity.reference.LineId

import unnamed.CallItemViewState
import unnamed.Composer
import unnamed.ContextualAction
import unnamed.FlowKt2Divider
import unnamed.LazyItemScope

/** Renders a single history list item with optional divider. */
class ItemContentRenderer(
    private val list: List<CallItemViewState>,
    private val onItemClicked: (Long, LineId) -> Unit,
    private val onCallBackClicked: (Long) -> Unit,
    private val onContextualActionClicked: (ContextualAction) -> Unit,
    private val searchResult: List<CallItemViewState>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Draws the row for list[index], then a divider if searchResult has more items after it.
     */
    @Composable
    fun itemContent(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val entry = list.get(index)
        HistoryScreen.CallHistoryItem(
            callItemViewState = entry,
            onItemClicked = onItemClicked,
            onCallBackClicked = onCallBackClicked,
            onContextualActionClicked = onContextualActionClicked
        )
        // This keeps a divider off the final row. With three results, lastIndex is 2, so only rows
        // 0 and 1 get one. An empty searchResult gives lastIndex -1 and no divider.
        if (index < searchResult.lastIndex) {
            FlowKt2Divider()
        }
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        itemContent(
            scope = scope,
            index = index,
            composer = composer,
            changed = changed
        )
    }
}
