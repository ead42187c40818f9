package unnamed

/** The app's styleable attribute arrays. */
typealias Styleable = R.styleable
