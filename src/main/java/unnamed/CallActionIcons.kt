package unnamed

/** The icons of the incoming-call notification's actions. */
typealias CallActionIcons = R.drawable
