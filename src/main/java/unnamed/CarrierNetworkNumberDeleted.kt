/*
 * Immutable value pairing a command context with a carrier number; equality compares both.
 */
package unnamed

data class CarrierNetworkNumberDeleted(
    val common: CommandContext,
    val carrierNumber: String
)
