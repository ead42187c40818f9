package unnamed

class StrategyStore(
    private val dataSource: StrategyDataSource,
    ) : SignOutStrategyRepository {

    /**
     * Reading consumes the strategy, because the source is cleared right after loading.
     */
    override fun takeStrategy(): SignOutStrategy = dataSource.load().also {
        dataSource.clear()
    }

    fun setStrategy(strategy: SignOutStrategy) {
        dataSource.save(strategy)
    }
}
