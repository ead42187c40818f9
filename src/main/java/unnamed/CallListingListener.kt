package unnamed

/** A screen listing calls, told when one of them changed. */
interface CallListingListener : BaseListener {
    fun onCallListingUpdated(callId: Long)
}
