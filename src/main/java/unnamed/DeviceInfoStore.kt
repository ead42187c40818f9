package unnamed

typealias DeviceInfoStore = ColorSchemeProvider
