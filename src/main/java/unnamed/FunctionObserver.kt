/*
 * Adapts a one-argument function into a ValueConsumer by invoking it on each onChanged call, and
 * bases equality and hashCode on the wrapped function, so two wrappers of one function count as
 * equal.
 */
package unnamed

class FunctionObserver(
    private val function: Function1<Any?, Unit>,
) : ValueConsumer, FunctionAdapter {
    override fun onChanged(it: Any?) {
        function(it)
    }

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?): Boolean {
        // Two observers are equal when they wrap the same function.
        return if (other is ValueConsumer && other is FunctionAdapter) {
            // Any object implementing both interfaces qualifies, not only FunctionObserver;
            // hashCode hashes the same delegate, so equal objects always hash equal.
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
