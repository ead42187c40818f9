/*
 * Lets callers use RoamingServerProvider under the roaming use case name.
 */
package unnamed

typealias GetRoamingUseCase = com.garrotia.preferences.call.quality.roaming.RoamingServerProvider
