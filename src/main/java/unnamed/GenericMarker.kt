package unnamed

/**
 * Has no members of its own; only marks the type as a [ValueEmitter].
 */
class GenericMarker<T> : ValueEmitter
