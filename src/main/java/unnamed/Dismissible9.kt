package unnamed

/**
 * Adds one no-argument onDismiss callback to the BaseContract contract.
 */
interface Dismissible9 : BaseContract {
    fun onDismiss()
}
