package unnamed

data class PhoneNumberViewState2(
    override val number: String,
    override val nameRes: Int,
    override val flagRes: Int,
    val isMessagingCapable: Boolean?,
    val action: ContextualAction,
) : NumberedItem {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var selected: Boolean = false

    override fun isEnabled() = selected
}
