/*
 * Computes a value once from the parameter of the first getValue call and returns that value to
 * every later caller, whatever parameter they pass. A volatile read serves the fast path. The lock
 * is taken only while the value is unset, and the value is checked again inside it, so two callers
 * racing each other run the initializer once.
 */
package unnamed

@Suppress("ConvertLambdaToReference")
internal class SynchronizedLazy<P, T>(initializer: (P) -> T) {
    @Volatile private var value: Any? = UninitializedValue
    private var initializer: ((P) -> T)? = initializer

    fun getValue(parameter: P): T {
        var _v1 = value
        if (_v1 !== UninitializedValue) {
            @Suppress("UNCHECKED_CAST")
            return _v1 as T
        }

        return synchronized(this) {
            _v1 = value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                _v1 as T
            } else {
                val typedValue = initializer!!(parameter)
                value = typedValue
                // Dropping the initializer lets whatever it captured be collected. If the
                // initializer throws, value stays unset and the next call tries again.
                initializer = null
                typedValue
            }
        }
    }
}
