package unnamed

interface RefreshableView {
    /**
     * Invoked when the current call has insights to show.
     */
    fun showInsightModal()
}
