/*
 * Transfer name with a text resource that defaults to Strings.transfer_to.
 */
package unnamed

data class TransferViewState(val transferName: String, val textRes: Int = Strings.transfer_to)
