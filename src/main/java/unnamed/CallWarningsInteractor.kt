package unnamed

/**
 * Loads the current call's quality warnings and hands them to the warnings presenter.
 */
interface CallWarningsInteractor {
    suspend fun fetchCallWarnings()
}
