/*
 * Keeps one sign-out strategy in a caller-supplied map under a fixed key; clear empties the whole
 * map, including any other entries it holds.
 */
package unnamed

class SignOutStrategyCache(private val cache: MutableMap<String, SignOutStrategy?>) : SignOutStrategyStorage {
    override val signOutStrategy: SignOutStrategy?
        get() = cache[KEY_SIGN_OUT_STRATEGY]

    override fun setSignOutStrategy(strategy: SignOutStrategy) {
        cache[KEY_SIGN_OUT_STRATEGY] = strategy
    }

    override fun clear() {
        cache.clear()
    }

    companion object {
        private const val KEY_SIGN_OUT_STRATEGY = "key_sign_out_strategy"
    }
}
