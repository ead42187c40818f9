package unnamed

/** The colours of a player row: [primary] for the played part and thumb, [secondary] for the spinner. */
data class PlayerTheme(val primary: Int, val secondary: Int)
