package unnamed

import androidx.compose.runtime.Composable

/**
 * Holds one interval's optional key lambda, content-type lambda and composable content taking an
 * item index.
 */
class LazyItemInterval(
    override val key: (Int.() -> Any)?,
    override val type: (Int.() -> Any?),
    val itemContent: @Composable LazyItemScope.(Int) -> Unit,
) : LazyIntervalList.IntervalContent
