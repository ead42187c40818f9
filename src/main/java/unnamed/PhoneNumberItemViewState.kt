/*
 * A phone number row that is always enabled, exposing its name resource as start and its flag
 * resource as end.
 */
package unnamed

data class PhoneNumberItemViewState(
    override val number: String,
    val nameRes: Int,
    val flagRes: Int,
) : NumberedItem {
    override val isEnabled: Boolean = true

    override val start: Int
        get() = nameRes

    override val end: Int
        get() = flagRes
}
