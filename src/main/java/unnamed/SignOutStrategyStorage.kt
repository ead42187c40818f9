package unnamed

/**
 * Where the sign-out strategy waits until the next sign-out takes it.
 */
interface SignOutStrategyStorage {
    val signOutStrategy: SignOutStrategy?

    fun setSignOutStrategy(strategy: SignOutStrategy)

    fun clear()
}
