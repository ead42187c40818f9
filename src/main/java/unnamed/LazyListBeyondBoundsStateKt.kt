/*
 * Remembers one beyond-bounds state per list state and retention count, building a new
 * ListBeyondBoundsState when either changes.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberLazyListBeyondBoundsState(
    state: LazyListState,
    maxItemsToRetain: Int,
): LazyBeyondBoundsState = remember(state, maxItemsToRetain) { ListBeyondBoundsState(state, maxItemsToRetain) }
