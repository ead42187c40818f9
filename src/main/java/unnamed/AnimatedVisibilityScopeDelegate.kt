/*
 * Implements AnimatedScope by forwarding every TransitionHolder member to the wrapped scope.
 */
package unnamed

internal class AnimatedVisibilityScopeDelegate(
    private val animatedVisibilityScope: TransitionHolder
) : AnimatedScope, TransitionHolder by animatedVisibilityScope
