/*
 * Wraps one lazy-layout item so it can be pinned. A holder, remembered per key and container, gets
 * the current index and outer parent on every recomposition. It is released through
 * PinnedItemHandle when it leaves composition and is provided to content as the local pinnable
 * container.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LocalPinnableContainer

@Composable
internal fun LazyLayoutPinnableItem(
    key: Any?,
    index: Int,
    pinnableContainer: PinnedItemList,
    content: @Composable () -> Unit
) {
    val pinnedItem = remember(key, pinnableContainer) {
        PinnableItemHolder(key, pinnableContainer)
    }
    pinnedItem.updateIndex(index)
    // This is read before the provider below, so it yields the enclosing container, not this item.
    pinnedItem.updateParent(LocalPinnableContainer.current)
    DisposableEffect(pinnedItem) {
        PinnedItemHandle(pinnedItem)
    }
    CompositionLocalProvider(
        LocalPinnableContainer provides pinnedItem,
        content = content
    )
}
