package unnamed

/** The shared drawables (call actions) the notifications use, in the app's resources. */
typealias CommonDrawableRes = R.drawable
