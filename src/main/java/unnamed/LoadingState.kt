package unnamed

/** The assign sheet's teammates are being fetched. */
data object LoadingState : TeammateListState
