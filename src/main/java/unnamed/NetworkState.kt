package unnamed

/**
 * Whether the device has a connection to the internet; the home screen shows its offline banner
 * while Offline.
 */
sealed interface NetworkState {
    data object Online : NetworkState

    data object Offline : NetworkState
}
