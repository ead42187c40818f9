package unnamed

/**
 * Fetches a page for the given next token.
 */
public interface NextPageFetcher {
    /**
     * Accepts a null token, and the interface leaves its meaning open.
     */
    suspend fun fetchPage(nextToken: String?) : PeopleSearchResult?
}
