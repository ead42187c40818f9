package unnamed

/** A paged list before its first page has loaded. */
data object InitialViewState : ContentMarker
