/*
 * Pairs a destination with a set holding itself plus allowed destinations.
 */
package unnamed

fun String.toDestinationPair(vararg allowedDestination: String): Pair<String, DestinationSet> {
    return this to DestinationSet(listOf(this) + allowedDestination)
}
