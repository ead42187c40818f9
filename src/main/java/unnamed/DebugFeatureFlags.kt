package unnamed

/**
 * The local flags a debug build offers to switch, filled once when the local flags are copied.
 */
object DebugFeatureFlags {
    var flags: List<LocalFeatureFlag> = emptyList()
        private set

    fun initialize() {
        flags = FeatureFlag.allFlags()
    }
}
