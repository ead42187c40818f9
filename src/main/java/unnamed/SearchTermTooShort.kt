package unnamed

/** No search: a text needs at least 3 characters. */
object SearchTermTooShort : SearchDecision
