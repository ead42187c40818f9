package unnamed

/** The app's drawable resources. */
typealias DrawableRes = R.drawable
