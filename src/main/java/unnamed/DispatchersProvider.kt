/*
 * Another alias of the coroutine dispatchers type; it adds no members of its own.
 */
package unnamed

typealias DispatchersProvider = CoroutineDispatchers
