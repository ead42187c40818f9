package unnamed

/**
 * Listener interface whose single action is dismiss.
 */
interface Dismissible : BaseListener {

    fun dismiss()
}
