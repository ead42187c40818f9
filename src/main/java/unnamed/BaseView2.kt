package unnamed

interface BaseView2 : ViewContract {
    /**
     * Adds a dismissal callback to the ViewContract methods.
     */
    fun onDismissed()
}
