/*
 * Holds a fixed lookup from lowercase two-letter country codes to the value built by
 * toDestinationPair. Each of ca, pr, us and vi passes the other three codes of that group, and
 * every other code passes no extra codes.
 */
package unnamed

/**
 * The map is built once, when the object is first used; a code not listed gets null from the map.
 */
internal object CountryCodeRegions {

    /** Maps country codes to their [DestinationSet] */
    val countryRegions = mapOf(
        "au".toDestinationPair(),
        "at".toDestinationPair(),
        "be".toDestinationPair(),
        "br".toDestinationPair(),
        "ca".toDestinationPair("pr", "us", "vi"),
        "cl".toDestinationPair(),
        "cz".toDestinationPair(),
        "dk".toDestinationPair(),
        "fi".toDestinationPair(),
        "fr".toDestinationPair(),
        "de".toDestinationPair(),
        "hu".toDestinationPair(),
        "id".toDestinationPair(),
        "ie".toDestinationPair(),
        "il".toDestinationPair(),
        "nl".toDestinationPair(),
        "pl".toDestinationPair(),
        "pt".toDestinationPair(),
        "pr".toDestinationPair("ca", "us", "vi"),
        "ro".toDestinationPair(),
        "es".toDestinationPair(),
        "se".toDestinationPair(),
        "gb".toDestinationPair(),
        "us".toDestinationPair("ca", "pr", "vi"),
        "vi".toDestinationPair("ca", "pr", "us")
    )
}
