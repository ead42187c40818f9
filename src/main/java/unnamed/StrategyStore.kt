package unnamed

class StrategyStore(
    private val dataSource: SignOutStrategyStorage,
    ) : SignOutStrategyRepository {

    /**
     * Reading consumes the strategy, because the source is cleared right after loading. With none
     * stored, the sign-out is a hard one.
     */
    override fun takeStrategy(): SignOutStrategy = (dataSource.signOutStrategy ?: SignOutHard).also {
        dataSource.clear()
    }

    fun setStrategy(strategy: SignOutStrategy) {
        dataSource.setSignOutStrategy(strategy)
    }
}
