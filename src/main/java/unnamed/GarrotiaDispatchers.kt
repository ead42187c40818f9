package unnamed

/**
 * The other name callers give the app's coroutine dispatchers, [ColorSchemeProvider].
 */
typealias GarrotiaDispatchers = ColorSchemeProvider
