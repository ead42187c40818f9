/*
 * Registers one lazy item per search result. Each key is the result's callId, obtained through
 * ItemKeyProvider and ItemIdLambda, so a row keeps its identity when results shift position.
 * ContentTypeProvider makes the content type null for every row, and ItemContentRenderer draws
 * each row.
 */
package com.garrotia.history.ui

import com.garrotia.entity.reference.LineId

import unnamed.CallItemViewState
import unnamed.ContextualAction
import unnamed.LazyListScope

internal class ResultsLazyListContent(
    private val searchResult: List<CallItemViewState>,
    private val onItemClicked: (Long, LineId) -> Unit,
    private val onCallBackClicked: (Long) -> Unit,
    private val onContextualActionClicked: (ContextualAction) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val list = searchResult
        lazyColumn.items(
            count = list.size,
            key = ItemKeyProvider(ItemIdLambda, list),
            contentType = ContentTypeProvider(list),
            itemContent = { index -> ItemContentRenderer(
                list,
                onItemClicked,
                onCallBackClicked,
                onContextualActionClicked,
                list
            )(index) }
        )
    }
}
