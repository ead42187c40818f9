package unnamed

/**
 * The country codes a line of one country may send messages to (its own first).
 */
data class DestinationSet(val countryCodes: List<String>)
