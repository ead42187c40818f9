package unnamed

/** The app's string resources. */
typealias ResourceIds2 = R.string
