package unnamed

/** The app's own contacts as a contact's source. */
data object GarrotiaSourceViewState : SourceViewState
