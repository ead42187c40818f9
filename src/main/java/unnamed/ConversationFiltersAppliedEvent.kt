package unnamed

/**
 * The inbox filters were applied: which filter, and whether dates, search and lines were used.
 */
data class ConversationFiltersAppliedEvent(
    val datesFilterUsed: Boolean,
    val searchBehaviorUsed: Boolean,
    val linesFilterUsed: Boolean,
    val filter: ConversationFilter2,
) : Event
