package unnamed

/** Where a contact comes from, as its details show it: a CRM integration or the app itself. */
sealed interface SourceViewState
