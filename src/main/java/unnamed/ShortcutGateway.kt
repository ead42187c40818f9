package unnamed

/** The name the history interactors give [CallEventHandler2] (the app shortcuts' call events). */
typealias ShortcutGateway = CallEventHandler2
