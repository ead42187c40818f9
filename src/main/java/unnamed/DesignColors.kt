package unnamed

/** The design system's colours (the app's R.color). */
typealias DesignColors = R.color
