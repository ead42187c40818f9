package unnamed

/**
 * What a contact lookup or a contact push tells its observers.
 */
sealed class ContactEvent {
    data class Found(val contact: Contact) : ContactEvent()
    data class Updated(val contact: Contact) : ContactEvent()
    data object NotFound : ContactEvent()
    data object Loaded : ContactEvent()
    data object Deleted : ContactEvent()
    data object Other : ContactEvent()
}
