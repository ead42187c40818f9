package unnamed

import androidx.compose.foundation.lazy.LazyListState

/** Whether the last item of the list is laid out, i.e. the list is scrolled to its end. */
fun LazyListState.isScrolledToEnd(): Boolean {
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    return lastVisible.index == layoutInfo.totalItemsCount - 1
}
