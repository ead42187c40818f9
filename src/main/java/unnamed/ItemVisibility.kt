package unnamed

import androidx.compose.foundation.lazy.LazyListState

/** Whether an item of a lazy list is laid out whole inside the list's viewport. */
object ItemVisibility {
    fun isItemVisible(state: LazyListState, index: Int): Boolean {
        val layoutInfo = state.layoutInfo
        val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return false
        return item.offset >= layoutInfo.viewportStartOffset &&
            item.offset + item.size <= layoutInfo.viewportEndOffset
    }
}
