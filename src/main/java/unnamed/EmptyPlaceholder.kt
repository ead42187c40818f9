/*
 * A placeholder with no data: requesting it, or reading its start or end time, throws
 * NullPointerException.
 */
package unnamed

class EmptyPlaceholder : Placeholder {
	suspend fun request(updatePlaceholderCountIfPlaceholdered: Boolean): Any {
		throw NullPointerException()
	}
	val startTime: Long
		get() = throw NullPointerException()
	val endTime: Long
		get() = throw NullPointerException()

	companion object
}
