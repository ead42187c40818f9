/*
 * Serves grid items to a lazy layout. Counts, spans and content types come from
 * GridIntervalContent, while keys and indices come first from KeyIndexMap.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable

internal class LazyGridItemProviderImpl(
    private val state: LazyGridState,
    private val intervalContent: GridIntervalContent,
    override val keyIndexMap: KeyIndexMap
) : GridItemProvider {
    override val itemCount: Int get() = intervalContent.itemCount

    /**
     * Uses the interval content's key when the map has none for this index.
     */
    override fun getKey(index: Int): Any =
        keyIndexMap.getKey(index) ?: intervalContent.getKey(index)

    override fun getIndex(key: Any): Int =
        keyIndexMap.getIndex(key)

    override val itemSpans: IndexList
        get() = intervalContent.layoutInfo

    override val spanLayoutProvider: SpanLayoutProvider
        get() = intervalContent.spanLayoutProvider

    override fun getContentType(index: Int): Any? =
        intervalContent.getContentType(index)

    @Composable
    override fun Item(index: Int, key: Any?) {
        LazyLayoutPinnableItem(key, index, state.G()) {
            intervalContent.intervals[index].let {
                // Turns the global index into a position inside its interval; for example, index 7
                // in an interval starting at 5 gives 2.
                val localIntervalIndex = index - it.startIndex
                it.value.item.invoke(GridItemScopeImpl, localIntervalIndex)
            }
        }
    }

    /**
     * Equality and hash depend only on intervalContent, so state and keyIndexMap are ignored.
     */
    override fun equals(other: Any?) =
        if (other is LazyGridItemProviderImpl) intervalContent == other.intervalContent else false

    override fun hashCode() = intervalContent.hashCode()
}
