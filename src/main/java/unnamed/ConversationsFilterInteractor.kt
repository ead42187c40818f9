package unnamed

/**
 * The conversation categories the preferences offer, and what saving the user's choice of them does: the
 * choice itself is stored as it is made (NonPreferredCategoryStore); when the inbox stands on a category the
 * user has just hidden, its category filter is reset.
 */
class ConversationsFilterInteractor(
    private val nonPreferredCategories: CategoryRepository,
    private val conversationFilterRepository: ConversationFilterRepository,
) : ConversationsCategoriesUseCase {

    override fun list(): List<ConversationFilter2> = CATEGORIES

    override suspend fun save() {
        if (conversationFilterRepository.getFilters().category in nonPreferredCategories.getCategories()) {
            conversationFilterRepository.resetCategory()
            conversationFilterRepository.applyFilters()
        }
    }

    companion object {
        /** Every category, in tab order. */
        val CATEGORIES: List<ConversationFilter2> = listOf(
            ConversationFilter2.AllFilter,
            ConversationFilter2.AssignedToMeFilter,
            ConversationFilter2.UnassignedFilter,
            ConversationFilter2.OpenFilter,
            ConversationFilter2.UnreadFilter,
            ConversationFilter2.OutboundFilter,
            ConversationFilter2.AllMessagesFilter,
            ConversationFilter2.MessagesAssignedToMeFilter,
            ConversationFilter2.SmsMmsFilter,
            ConversationFilter2.WhatsAppFilter,
        )
    }
}
