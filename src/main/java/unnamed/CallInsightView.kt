package unnamed

/** The call-insight screen, which the push and telecom presenters close through the router. */
interface CallInsightView : BaseListener {
    fun onClose()
}
