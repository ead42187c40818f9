package unnamed

interface CallListener : BaseListener {
    /** @param call: Call info object. */
    fun onCall(call: Call4)
}
