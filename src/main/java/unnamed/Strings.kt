package unnamed

/** The app's string resources. */
typealias Strings = R.string
