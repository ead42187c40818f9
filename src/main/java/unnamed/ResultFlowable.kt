package unnamed

/**
 * Combines ResultSource and Labeled2 and adds no members of its own.
 */
interface ResultFlowable<R> : ResultSource<R>, Labeled2
