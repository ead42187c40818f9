package unnamed

/**
 * A country the user can pick as the prefix of a number: its ISO code, its name in the user's
 * language, other names it can be searched by, and its dial code without the "+".
 */
data class CountryInfo(
    val isoCode: String,
    val name: String,
    val aliases: List<String>?,
    val dialCode: String,
)
