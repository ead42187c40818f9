package unnamed

/** An alert to show, as the string resource of its text. */
data class AlertResource(val text: Int)
