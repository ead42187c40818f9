package unnamed

/** The app's drawable resources. */
typealias IconResources = R.drawable
