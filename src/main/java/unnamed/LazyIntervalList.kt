/*
 * Looks up a global index in the intervals and passes each interval's key and type lambdas an
 * index relative to that interval's start.
 */
package unnamed

abstract class LazyIntervalList<T : LazyIntervalList.IntervalContent> {
    interface IntervalContent {
        val key: (Int.() -> Any)? get() = null
        val type: Int.() -> Any? get() = { null }
    }

    abstract val intervals: IntervalList<T>
    val itemCount: Int get() = intervals.size
    /**
     * With an interval starting at 10, index 12 passes 2 to the key lambda; without a key, the
     * default key uses 12.
     */
    fun getItemKey(index: Int): Any {
        intervals[index].let { interval ->
            return interval.value.key?.invoke(index - interval.startIndex)
                ?: LazyLayoutKeys.getDefaultLazyLayoutKey(index)
        }
    }

    fun getItemContentType(index: Int): Any? {
        intervals[index].let { interval ->
            return interval.value.type.invoke(index - interval.startIndex)
        }
    }
}
