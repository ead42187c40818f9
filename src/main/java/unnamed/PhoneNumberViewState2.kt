/*
 * Phone number row state exposing its name and flag resources as NumberedItem's start and end.
 */
package unnamed

data class PhoneNumberViewState2(
    override val number: String,
    val nameRes: Int,
    val flagRes: Int,
    val isMessagingCapable: Boolean?,
    val action: ContextualAction,
) : NumberedItem {

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it; isEnabled reads it.
     */
    var selected: Boolean = false

    override val isEnabled: Boolean get() = selected

    override val start: Int get() = nameRes

    override val end: Int get() = flagRes
}
