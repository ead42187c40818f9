package unnamed

/**
 * The other name callers give the app's coroutine dispatchers, [CoroutineDispatchers].
 */
typealias GarrotiaDispatchers = CoroutineDispatchers
