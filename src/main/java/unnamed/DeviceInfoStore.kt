/*
 * Gives the coroutine dispatchers type a second name; both names denote one type.
 */
package unnamed

typealias DeviceInfoStore = CoroutineDispatchers
