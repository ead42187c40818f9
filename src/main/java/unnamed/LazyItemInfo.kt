package unnamed

import androidx.compose.runtime.Composable

/**
 * An interval of lazy items: its key, span, type and item content.
 */
internal class LazyItemInfo(
    override val key: (Int) -> Any,
    val span: (LazyItemScope.(Int) -> LazyItemSpan)?,
    override val type: (Int) -> Any,
    val item: @Composable LazyItemAnimator.(Int) -> Unit
) : LazyLayoutIntervalContent.IntervalContent
