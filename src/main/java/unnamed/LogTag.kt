package unnamed

/**
 * A tag attached to a log entry; the gateways print its identifier.
 */
class LogTag(
    override val identifier: String,
    override val name: String? = identifier,
) : NamedEntity {
    companion object {
        val PHONEBOOK_SYNC = LogTag("phonebook_sync")

        fun firebase() = LogTag("firebase")

        fun database() = LogTag("database")
    }
}
