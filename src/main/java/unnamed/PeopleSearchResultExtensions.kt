package unnamed

/** A page is followed by another while it hands a token for it. */
fun PeopleSearchResult.hasMore(): Boolean = nextToken != null
