package unnamed

/**
 * Provides the active state and the readiness state.
 */
internal interface StatusFlags {
    fun isActive(): Boolean
    fun isReady(): Boolean
    fun isShowingLogin(): Boolean
}
