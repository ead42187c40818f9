package unnamed

/** The app's string resources, under the name the call-ended screen reads them by. */
typealias Translations = R.string
