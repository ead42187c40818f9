package unnamed

/** The name the in-call navigator and the conversation start give [TelecomCallHandler]. */
internal typealias TelecomGateway = TelecomCallHandler
