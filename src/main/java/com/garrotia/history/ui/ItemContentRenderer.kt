package com.garrotia.history.ui

import androidx.compose.runtime.Composable
import com.garrotia.entity.reference.LineId
import unnamed.CallItemViewState
import unnamed.ContextualAction2
import unnamed.ListDivider

/**
 * Renders a single history list item with optional divider.
 * Rows are read from items but the divider check uses history, so both lists must be the same
 * length or dividers land wrongly.
 */
internal class ItemContentRenderer(
    private val items: List<CallItemViewState>,
    private val onItemClicked: Function2<Long, LineId?, Unit>,
    private val onCallBackClicked: Function1<Long, Unit>,
    private val onContextualActionClicked: Function1<ContextualAction2, Unit>,
    private val history: List<CallItemViewState>
) {
    @Composable
    operator fun invoke(index: Int) {
        val item = items[index]
        HistoryScreen.CallHistoryItem(
            item,
            onItemClicked,
            onCallBackClicked,
            onContextualActionClicked,
        )
        // Every item but the last one is followed by a divider. With three results, lastIndex is
        // 2, so only rows 0 and 1 get one. An empty list gives lastIndex -1 and no divider.
        if (index < history.lastIndex) {
            ListDivider()
        }
    }
}
