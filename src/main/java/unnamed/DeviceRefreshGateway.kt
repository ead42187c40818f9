package unnamed

/**
 * Loads what the app knows of the device through its device source (the install id and the
 * Google Play services check).
 */
class DeviceRefreshGateway(private val deviceSource: SuspendingTokenSource) : DeviceGateway {
    override suspend fun fetch() {
        deviceSource.refresh()
    }
}
