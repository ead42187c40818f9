package unnamed

/** No search: the term is blank or unchanged. */
object SkipSearch : SearchDecision
