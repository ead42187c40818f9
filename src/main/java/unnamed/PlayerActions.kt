package unnamed

/** What the call detail's player sheet does on the user's taps: the player's UI listener. */
typealias PlayerActions = PlayerUiListener
