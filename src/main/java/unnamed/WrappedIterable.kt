package unnamed

/**
 * Wraps [iteratorFactory] into [Iterable].
 */
internal class WrappedIterable<T>(
    private val iteratorFactory: () -> Iterator<T>,
) : Iterable<CY0<T>> {
    /**
     * Creates a new [IndexedValueIterator] by invoking [iteratorFactory].
     */
    override fun iterator(): Iterator<CY0<T>> =
        IndexedValueIterator(iteratorFactory())
}
