package unnamed

typealias AppDispatchers = ColorSchemeProvider
