package unnamed

/** The design system's drawables (the app's R.drawable). */
typealias DesignDrawables = R.drawable
