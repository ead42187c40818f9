package unnamed

/** TypedArrayUtils under the name the qualify action uses. */
typealias TypedArrayDrawables = TypedArrayUtils
