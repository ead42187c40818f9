package unnamed

/** The server's "hard" sign-out strategy. */
data object SignOutHard : SignOutStrategy
