package unnamed

/** Search with this term. */
data class RunSearch(val term: SearchTerm) : SearchDecision
