/*
 * Contract for registering and unregistering listeners that receive Int values.
 */
package unnamed

interface IntValueObservable {
    fun addListener(listener: Listener<Int>)

    fun removeListener(listener: Listener<Int>)
}
