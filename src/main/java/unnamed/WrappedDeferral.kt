package unnamed

/**
 * Pairs a wrapped observer with the anchor it is placed after.
 */
class WrappedDeferral(
    var wrapped: RememberObserver,
    var after: GroupAnchor?,
)
