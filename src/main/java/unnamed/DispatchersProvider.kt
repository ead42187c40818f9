package unnamed

typealias DispatchersProvider = ColorSchemeProvider
