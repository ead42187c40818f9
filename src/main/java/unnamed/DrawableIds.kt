package unnamed

/** The app's drawable resources. */
typealias DrawableIds = R.drawable
