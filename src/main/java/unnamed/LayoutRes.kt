package unnamed

/** The app's style resources, as the design's rows name their text appearances. */
typealias LayoutRes = R.style
