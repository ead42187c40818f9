package unnamed

/**
 * Wraps an enter transition.
 */
class EnterTransitionWrapper(val enter: EnterTransition) : NavigationTransition
