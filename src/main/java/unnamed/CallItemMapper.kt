package unnamed

/**
 * Interface responsible for mapping a [Call3] to an [InformativeCallViewState].
 */
interface CallItemMapper {
    /**
     * Maps a single [Call3] domain object into an [InformativeCallViewState] for UI consumption.
     * @param callItem The domain model to map.
     * @return The corresponding [InformativeCallViewState].
     */
    fun mapCallItem(callItem: Call3): InformativeCallViewState
}
