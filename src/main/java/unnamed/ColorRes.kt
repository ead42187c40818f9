package unnamed

/** The app's color resources. */
typealias ColorRes = R.color
