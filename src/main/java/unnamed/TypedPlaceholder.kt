package unnamed

/**
 * Adds no members to ValueEmitter; Value only parameterizes the type.
 */
class TypedPlaceholder<Value> : ValueEmitter
