package unnamed

/**
 * Relies entirely on the default methods of [DC1].
 */
class EmptyImplementation : DC1
