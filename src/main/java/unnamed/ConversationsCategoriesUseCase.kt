package unnamed

/** The conversation categories offered in the preferences, and saving the user's choice of them. */
interface ConversationsCategoriesUseCase {
    fun list(): List<ConversationFilter2>

    suspend fun save()
}
