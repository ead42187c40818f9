/*
 * Builds a LazyListPrefetchHandler that prefetches two nested items unless another count is given.
 */
package unnamed

internal fun createNestedPrefetcher(nestedPrefetchItemCount: Int = 2): NestedPrefetcher =
    LazyListPrefetchHandler(nestedPrefetchItemCount)
