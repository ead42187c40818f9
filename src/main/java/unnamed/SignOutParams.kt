package unnamed

/**
 * The sign-out reason of a sign-out the server pushes to the app.
 */
data class SignOutParams(
    override val name: String = "Forced sign out",
) : Named
