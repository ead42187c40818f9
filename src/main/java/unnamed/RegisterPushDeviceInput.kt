/*
 * Pairs a device platform with a unique device token.
 */
package unnamed

import com.garrotia.api.graphql.type.DevicePlatform

data class RegisterPushDeviceInput(
    val devicePlatform: DevicePlatform,
    val deviceUniqueToken: String
)
