package unnamed

import androidx.compose.foundation.lazy.LazyListState

/**
 * Whether the last visible row of [contentType] is at most [threshold] rows from the end of the list.
 * False while no such row is visible.
 */
fun LazyListState.reachedBottom(threshold: Int, contentType: Any?): Boolean {
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull { it.contentType == contentType } ?: return false
    return lastVisible.index >= layoutInfo.totalItemsCount - 1 - threshold
}
