/*
 * Callback for a state change, given the old and new states with their file orchestrators.
 */
package unnamed

interface StateTransitionListener<S : Any> {

    fun onStateChanged(
        previousState: S,
        previousFileOrchestrator: FileOrchestrator,
        newState: S,
        newFileOrchestrator: FileOrchestrator,
    )

}
