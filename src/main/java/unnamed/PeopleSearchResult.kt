package unnamed

/**
 * One page of a teammate search; nextToken asks for the next page.
 */
data class PeopleSearchResult(val teammates: List<Teammate>, val nextToken: String?)
