package unnamed

/**
 * Typed wrapper so a conversation id can't be mixed up with other strings.
 */
@JvmInline
value class ConversationId(val id: String) {
    val value: String get() = id

    /**
     * Joins the three parts with "|"; for example ("abc", 2, 7) gives "abc|2|7".
     */
    constructor(externalNumber: String, lineId: Int, companyId: Int) : this("$externalNumber|$lineId|$companyId")

    companion object {
        /** The raw id of a conversation the caller was given; a blank one is refused. */
        fun requireId(rawIdentifier: String): String =
            rawIdentifier.also { require(it.isNotBlank()) { "A conversation id can't be blank" } }
    }
}
