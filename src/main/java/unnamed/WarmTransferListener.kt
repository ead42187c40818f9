package unnamed

/** Told of a warm transfer: the participant being talked to, and the hang-up that ends it. */
interface WarmTransferListener : BaseListener {
    fun displayWarmTransferState(participantName: String)
    fun dispatchWarmTransferHangUp(call: Call, userId: Int)
}
