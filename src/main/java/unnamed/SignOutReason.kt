package unnamed

/** The reason given for a sign-out: a [Named] (UserAction, RefreshTokenExpired...). */
typealias SignOutReason = Named
