/*
 * Carries a carrier number with its command context and a link-update flag.
 */
package unnamed

data class CarrierNetworkNumberLinked(
        val common: CommandContext,
        val carrierNumber: String,
        val isLinkUpdate: Boolean
)
