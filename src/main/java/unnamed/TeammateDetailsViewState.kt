/*
 * Immutable teammate details screen state. Its non-null fields are name, teammateId, the
 * visibility flag and both titles.
 */
package unnamed

data class TeammateDetailsViewState(
    val avatar: String?,
    val initials: String?,
    val isAvailable: Boolean?,
    val name: String,
    val company: String?,
    val emails: List<EmailItem>?,
    val extensionDigit: String?,
    val teammateId: String,
    val internalCallVisibility: Boolean,
    val internalCallTitle: String,
    val emailsTitle: String,
)
