package unnamed

typealias DispatchersGateway = ColorSchemeProvider
