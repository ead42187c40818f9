package unnamed

/** A paged list whose first page came back empty. */
data object EmptyViewState : ContentMarker
