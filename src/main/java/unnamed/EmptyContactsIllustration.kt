package unnamed

/** The illustration of the contacts list when it holds no one. */
val EmptyContactsIllustration: Int get() = R.drawable.contacts_empty_illustration
