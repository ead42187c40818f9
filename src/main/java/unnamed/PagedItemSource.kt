/*
 * Lazy interval list that exposes all pageCount pages as one interval, with every page sharing the
 * same key function and composable content.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class PagedItemSource(
    val pageContent: @Composable (PagedItemScope.(index: Int) -> Unit),
    val key: (Int) -> Any,
    val pageCount: Int
) : LazyIntervalList<PagedItemContent>() {
    private val items = MutableIntervalList<PagedItemContent>().apply {
        addInterval(pageCount, PagedItemContent(key, pageContent))
    }

    override val intervals: IntervalList<PagedItemContent>
        get() = items
}
