/*
 * Supplies fixed help and contact addresses, choosing the device help article by the phone's
 * manufacturer.
 */
package unnamed

class DeviceHelpUrls(deviceProvider: DeviceProvider) : HelpUrlProvider {
    private val deviceProvider = deviceProvider

    override fun getDeviceHelpUrl(): String {
        // The manufacturer is lowercased and must equal a listed brand exactly, so "Xiaomi" picks
        // the first article while "Xiaomi Inc" falls to the second.
        return if (AGGRESSIVE_OEM_BRANDS.contains(deviceProvider.getManufacturer().lowercase()))
            "https://support.helpdesk.example/hc/articles/10375395089949"
        else
            "https://support.helpdesk.example/hc/articles/10375396918173"
    }

    override fun getBatteryHelpUrl(): String = "http://support.helpdesk.example"

    override fun getNotificationHelpUrl(): String = "https://support.helpdesk.example/hc/articles/10375396928157"

    override fun getPermissionHelpUrl(): String = "https://support.helpdesk.example/hc/articles/17487518416029"

    override fun getContactUrl(): String = "http://support.helpdesk.example"

    companion object {
        val AGGRESSIVE_OEM_BRANDS = listOf("xiaomi", "poco", "redmi")
    }
}
