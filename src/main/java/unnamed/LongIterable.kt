package unnamed

/**
 * An iterable of `Long` values.
 */
public abstract class LongIterable : Iterable<Long>
