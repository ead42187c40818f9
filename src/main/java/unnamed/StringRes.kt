package unnamed

/** The app's string resources. */
typealias StringRes = R.string
