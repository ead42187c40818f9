package unnamed

/**
 * Tracks the creation of a contact from the people section.
 */
interface ContactCrudTracker {
    fun trackContactCreated()
}
