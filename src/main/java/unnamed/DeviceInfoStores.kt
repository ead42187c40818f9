/*
 * Holds one shared default dispatchers instance, built by DispatcherProvider, under the
 * DeviceInfoStore name.
 */
package unnamed

object DeviceInfoStores {
    val DEFAULT: DeviceInfoStore = DispatcherProvider()
}
