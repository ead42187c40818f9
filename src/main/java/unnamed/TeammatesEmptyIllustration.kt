package unnamed

/** The illustration of the teammates list when it holds no one. */
val TeammatesEmptyIllustration: Int get() = R.drawable.teammates_empty_illustration
