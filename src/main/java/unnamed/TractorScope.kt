package unnamed

import androidx.compose.runtime.Composable

/**
 * Object that gives access to the current [TractorColorScope] and [TractorTextStyle].
 */
public object TractorScope {
    /**
     * @return the current [TractorColorScope].
     */
    public val content: TractorColorScope
        /**
         * Only readable from a composable context; returns the value nearest the caller in the
         * tree.
         */
        @Composable get() = LocalTractorColorScope.current

    /**
     * @return the current [TractorTextStyle].
     */
    public val textStyle: TractorTextStyle
        @Composable get() = LocalTractorTextStyle.current
}
