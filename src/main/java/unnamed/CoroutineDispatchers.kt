package unnamed

typealias CoroutineDispatchers = ColorSchemeProvider
