package unnamed

/** The inbox filters (category, date range, lines) under the name the conversation list gives them. */
typealias ConversationFilters = ConversationFilter
