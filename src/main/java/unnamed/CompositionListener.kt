/*
 * Callback pair taking a TrackedComposition on registration and unregistration.
 */
package unnamed

interface CompositionListener {
    fun onCompositionRegistered(composition: TrackedComposition)

    fun onCompositionUnregistered(composition: TrackedComposition)
}
