/*
 * Returns shouldLoadMore's current value on each call, for use as a flow's producing block.
 */
package com.garrotia.history.ui

import androidx.compose.runtime.State

/** Reads the current load-more flag. */
internal class ShouldLoadMoreLambda(
    private val shouldLoadMore: State<Boolean>
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return shouldLoadMore.value
    }
}
