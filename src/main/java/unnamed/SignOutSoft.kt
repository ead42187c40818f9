package unnamed

/** The server's "soft" sign-out strategy. */
data object SignOutSoft : SignOutStrategy
