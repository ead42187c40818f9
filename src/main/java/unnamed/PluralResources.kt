package unnamed

/** The app's plural resources. */
typealias PluralResources = R.plurals
