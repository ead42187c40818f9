package unnamed

/** A function of no arguments that returns a [T]. */
typealias Thunk<T> = () -> T
