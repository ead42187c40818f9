package unnamed

/**
 * The sign-out strategy kept for the next sign-out; taking it removes it.
 */
interface SignOutStrategyRepository {
    fun takeStrategy(): SignOutStrategy
}
