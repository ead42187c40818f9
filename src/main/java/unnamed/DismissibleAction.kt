/*
 * A single-method dismiss callback, plus a factory that builds one from an action target and
 * result; DEFAULT is a ResultDispatcher.Factory.
 */
package unnamed

fun interface DismissibleAction {

    fun dismiss()

    fun interface Factory {
        fun create(
            target: ActionTarget,
            result: ActionResult
        ): DismissibleAction

        companion object {
            @JvmField
            val DEFAULT: Factory = ResultDispatcher.Factory()
        }
    }
}
