package unnamed

/**
 * Exposes the current UI state.
 */
internal interface UiStateHolder : StateOwner {

    /**
     * Adds the current UI state to what StateOwner exposes.
     */
    val uiState: UiState
}
