/*
 * DeviceInfo in which every string field is empty, tags is an empty list and deviceType is MOBILE.
 */
package unnamed

import com.datadog.android.api.context.DeviceType

internal class DefaultDeviceInfo : DeviceInfo {
    override val appVersion: String = ""
    override val sdkVersion: String = ""
    override val deviceName: String = ""
    override val deviceType: DeviceType = DeviceType.MOBILE
    override val osName: String = ""
    override val osVersion: String = ""
    override val architecture: String = ""
    override val manufacturer: String = ""
    override val model: String = ""
    /**
     * The only mutable field; it starts as null and can be assigned later.
     */
    override var screenDensity: Int? = null
    override val tags: List<String> = emptyList()
    override val locale: String = ""
    override val timezone: String = ""
}
