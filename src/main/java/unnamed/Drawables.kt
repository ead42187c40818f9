package unnamed

/** The app's drawable resources. */
typealias Drawables = R.drawable
