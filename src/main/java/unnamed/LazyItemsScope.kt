/*
 * Collects grid item intervals by running the content lambda once during construction. Each items
 * call appends an interval to buckets. Items without a span get a default span of one cell, and
 * hasExplicitSpan records whether any call passed its own span.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class LazyItemsScope(content: LazyGridScope.() -> Unit) : LazyIntervalList<LazyItemInfo>(), LazyGridScope {

    companion object {
        @JvmField
        val DefaultSpan: LazyGridItemSpanScope.(Int) -> GridItemSpan =
            { GridItemSpan(fixedSpan(1)) }
    }

    private val itemProvider = LazyItemProvider(this)

    private val buckets = MutableIntervalList<LazyItemInfo>()

    var hasExplicitSpan = false
        private set

    init {
        // Content runs after buckets and hasExplicitSpan are initialized, and intervals returns
        // buckets, so the items calls made here append to it.
        content()
    }

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyItemAnimator.(index: Int) -> Unit
    ) {
        intervals.addInterval(count, LazyItemInfo(key, span ?: DefaultSpan, contentType, itemContent))
        if (span != null) {
            hasExplicitSpan = true
        }
    }

    private var layoutInfoField: MutableLazyLayoutInfo? = null

    val layoutInfo: LazyLayoutInfo
        get() = layoutInfoField ?: emptyLazyLayoutInfo()

    override val intervals: MutableIntervalList<LazyItemInfo>
        get() = buckets

    val itemProviderInstance: LazyItemProvider
        get() = itemProvider
}
