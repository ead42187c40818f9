package unnamed

/**
 * Receives the chosen device by name, plus a separate change notification.
 */
internal interface DeviceSelectionListener {

    fun onDeviceSelected(deviceName: String)

    fun onSelectionChanged()
}
