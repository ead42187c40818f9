package unnamed

/**
 * Where the telecom stack routes the call's audio: the default route, or a Bluetooth device.
 */
sealed interface AudioRoute {
    data object Default : AudioRoute
    data class Bluetooth(val deviceName: String) : AudioRoute
}
