/*
 * Holds optional per-index key, type and span lambdas for a lazy-layout interval; getKey and
 * getType expose the first two, and spans are reachable only through getSpanProvider.
 */
package unnamed

internal class LazyLayoutItemProviderImpl : LazyIntervalContent.Interval {
    var keyProvider: Function1<Int, Any>? = null
    var typeProvider: Function1<Int, Any?>? = null
    var spanProvider: Function1<Int, IntConstant>? = null

    fun getSpanProvider(): Function1<Int, IntConstant>? = spanProvider
    override fun getKey(): Function1<Int, Any>? = keyProvider
    override fun getType(): Function1<Int, Any?>? = typeProvider
}
