package unnamed

/** Whether a new search term is searched, and with which term, or why it is not. */
sealed interface SearchDecision
