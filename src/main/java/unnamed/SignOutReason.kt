package unnamed

/** The reason given for a sign-out: a [Named] (UserAction, RefreshTokenExpired...). */
typealias SignOutReason = Named

/** Sign-outs the user did not ask for: the sign-in screen shows why once it is up. */
fun Named.shouldDelayRedirect(): Boolean = this !is UserAction
