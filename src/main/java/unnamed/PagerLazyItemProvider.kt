/*
 * Adapts pager page intervals to a lazy layout's item provider. Item count and content come from
 * intervalContent, and keys come from keyIndexMap first, with intervalContent as the fallback.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

/**
 * Provides the pages of a pager to its lazy layout.
 */
class PagerLazyItemProvider(
    val pagerState: PagerState,
    val intervalContent: LazyIntervalList<PageIntervalContent>,
    val keyIndexMap: KeyIndexMap
) : LazyItemProvider {
    override val itemCount: Int get() = intervalContent.itemCount

    override fun getIndex(key: Any): Int = keyIndexMap.getIndex(key)

    /**
     * A key found in keyIndexMap wins. Otherwise the interval content supplies the key for that
     * index.
     */
    override fun getKey(index: Int) = keyIndexMap.getKey(index)
        ?: intervalContent.getItemKey(index)

    /**
     * No content type is given for any page.
     */
    override fun getContentType(index: Int): Any? = null

    /**
     * Equality and hashCode look only at intervalContent, so providers that differ only in
     * pagerState or keyIndexMap compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagerLazyItemProvider) return false

        return intervalContent == other.intervalContent
    }

    @Composable
    override fun bindItem(index: Int, key: Any) {
        LazyLayoutPinnableItem(key, index, pagerState.N()) {
            // index counts across all intervals. Subtracting the interval's startIndex gives the
            // page's position inside it: for example, index 7 in an interval that starts at 5
            // passes 2.
            with(intervalContent.intervals[index]) {
                value.content(itemScope, index - startIndex)
            }
        }
    }

    val itemScope = PagerScopeImpl

    override fun hashCode(): Int {
        return intervalContent.hashCode()
    }
}
