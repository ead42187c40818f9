package unnamed

/**
 * Runs the people search of a screen: terms are submitted while typing and searched once the view
 * is ready and collecting.
 */
interface SearchPeopleController {

    /**
     * Collects the submitted terms and searches them; returns only when the collection ends.
     */
    suspend fun onViewReady()

    suspend fun getConversationInfo(contact: ContactInfo): ConversationInfo?

    suspend fun search(input: String, isTransfer: Boolean, onboardingCompleted: Boolean)

    suspend fun removeContact(phoneNumberAsId: String, searchTerm: String)
}
