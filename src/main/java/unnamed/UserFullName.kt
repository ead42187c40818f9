package unnamed

/**
 * The user's first and last names, separated by one space.
 */
val User.fullName: String
    get() = "$firstName $lastName"
