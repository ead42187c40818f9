/*
 * A second name for the coroutine dispatchers type; it adds no members.
 */
package unnamed

typealias DispatchersGateway = CoroutineDispatchers
