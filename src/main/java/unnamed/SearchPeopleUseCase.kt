package unnamed

/**
 * Search returns nothing to its caller; conversation lookup may return null.
 */
interface SearchPeopleUseCase {
    suspend fun search(term: String, shouldIncludeTeams: Boolean, isInCall: Boolean)
    
    suspend fun getConversationInfo(contact: ContactInfo): ConversationInfo?
}
