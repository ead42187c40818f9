package unnamed

/**
 * One page of a teammate search; nextToken asks for the next page.
 */
data class PeopleSearchResult(val teammates: List<Teammate>, val nextToken: String?) {
    /** A page with a next token has a page after it. */
    fun hasNextPage(): Boolean = nextToken != null
}
