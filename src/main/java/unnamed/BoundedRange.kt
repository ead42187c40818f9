package unnamed

/**
 * Defines a [ClosedRange] of values of type {@link T} with a lower range limit of
 * {@link #getStart()} and upper range limit of {@link #getEndInclusive()}.
 *
 * @param <T> Type of range values. Must be {@link Comparable}
 */
interface BoundedRange<T : Comparable<T>> {
	/**
	 * Range lower limit
	 */
	val start: T

	/**
	 * Range upper limit
	 */
	val endInclusive: T

	/**
	 * Defines whether range is empty
	 */
	fun isEmpty(): Boolean
}
