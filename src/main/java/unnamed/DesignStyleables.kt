package unnamed

/** The design system's styleable attributes (the app's R.styleable). */
typealias DesignStyleables = R.styleable
