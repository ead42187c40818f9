/*
 * UI state flags for launch, delete and save loading.
 */
package unnamed

data class LoadingViewState(
    val isOnLaunchedLoading: Boolean,
    val isDeleteLoading: Boolean,
    val isSaveLoading: Boolean,
)
