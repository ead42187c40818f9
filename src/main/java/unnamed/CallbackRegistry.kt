/*
 * Routes a string value to the callback registered under an id; an unknown id yields null.
 */
package unnamed

@ExperimentalApi
internal class CallbackRegistry {
    val callbacks = mutableMapOf<Int, ValueCallbackNode>()

    fun dispatch(id: Int, value: String): Unit? {
        return callbacks[id]?.onValue?.invoke(value)
    }
}
