/*
 * Declares factories for lazy values, keyed caches and memoized functions, in nullable and
 * not-null forms. One lazy variant takes a fixed onRecursiveCall value. Another takes a function
 * of a Boolean and also runs postCompute on the result.
 */
package unnamed

interface CacheFactory {
    fun <T> createLazyValueWithPostCompute(
        computable: () -> T,
        onRecursiveCall: (Boolean) -> T,
        postCompute: (T) -> Unit,
    ): NotNullLazyValue<T>

    fun <K, V> createCache(): KeyedCache<K, V>

    fun <K, V> createNullableCache(): NullableKeyedCache<K, V>

    fun <K, V> createMemoizedFunction(compute: (K) -> V): MemoizedFunction<K, V>

    fun <T> compute(computable: () -> T): T

    fun <T> createLazyValueWithFallback(computable: () -> T, onRecursiveCall: T): NotNullLazyValue<T>

    fun <T> createNullableLazyValue(computable: () -> T): NullableLazyValue<T>

    fun <K, V> createNullableMemoizedFunction(compute: (K) -> V): NullableMemoizedFunction<K, V>

    fun <T> createLazyValue(computable: () -> T): NotNullLazyValue<T>
}
