/*
 * Provides a composition local whose default value is the DefaultValuesHolder singleton.
 */
package unnamed

val defaultProvider: ProvidableLocal<DeviceInfoStore> = localOf { createDefaultValue() }

fun createDefaultValue(): DeviceInfoStore {
    val defaultValue = DefaultValuesHolder

    return defaultValue
}
