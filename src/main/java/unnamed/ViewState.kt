package unnamed

/** Marker of the states a screen renders. */
interface ViewState
