package unnamed

/** What the assign sheet's teammate list shows: loading, a page of teammates or of search results, or nothing found. */
interface TeammateListState
