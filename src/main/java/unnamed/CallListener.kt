package unnamed

interface CallListener : BaseListener {
    /** @param call: Call info object. */
    fun onCallParticipantsUpdated(call: Call4)
}
