package unnamed

interface Refreshable : BaseListener {

    /**
     * Listener interface whose single action is refresh.
     */
    fun refresh()
}
