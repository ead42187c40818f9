package unnamed

/**
 * The kind of sign-out that the server's SignOut event asks for ("soft" or "hard").
 */
sealed interface SignOutStrategy
