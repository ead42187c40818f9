package unnamed

/** Told that the call is being moved to the carrier network. */
interface CarrierTransferListener : BaseListener {
    fun onCarrierTransferInitiated()
}
