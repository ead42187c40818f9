package unnamed

/**
 * Whether the user has already discovered the in-call controls' show-more button, and marking it so.
 */
interface FeatureDiscoverabilityUseCase {
    fun isDiscovered(): Boolean

    fun markDiscovered()
}
