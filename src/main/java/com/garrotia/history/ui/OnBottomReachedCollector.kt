/*
 * Builds a flow that reads the state through ShouldLoadMoreLambda, passes it through
 * FlowKt2.distinctUntilChanged, and collects it with LoadMoreCollector, which calls loadMore on
 * true values.
 */
package com.garrotia.history.ui

import unnamed.FlowKt2
import unnamed.ScopeProvider
import unnamed.SnapshotFlows
import unnamed.State

internal class OnBottomReachedCollector(
    private val shouldLoadMore: State<Boolean>,
    private val loadMore: () -> Unit
) : suspend (ScopeProvider) -> Unit {

    override suspend fun invoke(scope: ScopeProvider) {
        FlowKt2.distinctUntilChanged(
            flow = SnapshotFlows.produceFlow(
                block = ShouldLoadMoreLambda(shouldLoadMore)
            )
        ).collect(LoadMoreCollector<Boolean>(loadMore))
    }
}
