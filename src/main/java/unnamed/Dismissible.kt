package unnamed

/**
 * Listener interface whose single action is dismiss; the scope of an alert's content.
 */
fun interface Dismissible : BaseListener {

    fun dismiss()
}
