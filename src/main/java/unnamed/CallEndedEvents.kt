package unnamed

/**
 * Events of the call-ended screen that other view models send through the router.
 */
interface CallEndedEvents : BaseListener {
    fun onCloseConversation()
}
