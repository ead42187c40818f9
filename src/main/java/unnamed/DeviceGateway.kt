package unnamed

/**
 * Loads what the app knows of the device before the start screen routes.
 */
interface DeviceGateway {
    suspend fun fetch()
}
