/*
 * Draws the search results as a full-size LazyColumn whose rows come from ResultsLazyListContent,
 * which receives the results and the three click callbacks. Unlike the history body, it shows no
 * loading indicator and takes no scroll state from the caller.
 */
package com.garrotia.history.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import com.garrotia.entity.reference.LineId

import unnamed.CallItemViewState
import unnamed.Composer
import unnamed.ContextualAction
import unnamed.rememberNestedScrollConnection

/**
 * Renders the search results list.
 */
internal class ResultsContent(
    private val searchResult: List<CallItemViewState>,
    private val onItemClicked: (Long, LineId) -> Unit,
    private val onCallBackClicked: (Long) -> Unit,
    private val onContextualActionClicked: (ContextualAction) -> Unit
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // nestedScroll attaches the connection from rememberNestedScrollConnection, and
        // fillMaxSize lets the list take all available space.
        val modifier = Modifier
            .nestedScroll(rememberNestedScrollConnection())
            .fillMaxSize()

        // The 78 dp bottom padding leaves empty space after the last result, the same value the
        // history list uses.
        val padding = PaddingValues(bottom = 78.dp)

        LazyColumn(
            modifier = modifier,
            contentPadding = padding,
            content = ResultsLazyListContent(
                searchResult,
                onItemClicked,
                onCallBackClicked,
                onContextualActionClicked
            )
        )
    }
}
