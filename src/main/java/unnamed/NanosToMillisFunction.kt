/*
 * Adapts a millisecond callback to take nanoseconds, truncating by integer division, e.g.
 * 1,999,999 ns gives 1 ms.
 */
package unnamed

internal class NanosToMillisFunction(val function: (millis: Long) -> Any?) : (Long) -> Any? {
    override fun invoke(nanos: Long) = function(nanos / 1_000_000)
}
