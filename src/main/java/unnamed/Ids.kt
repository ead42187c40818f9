package unnamed

/** The app's view ids. */
typealias Ids = R.id
